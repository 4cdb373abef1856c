/*
 * Runs the sign-in screen. Typed text is copied into userEmail and checked against Android's email
 * pattern when the user taps sign in. A valid address goes to SignInUseCase, and the result picks
 * a navigation target or a snackbar. The "not now" path runs ContinueAnonymouslyUseCase instead.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class SignInViewModel : BaseSwpFragmentViewModel() {

    private val navigator: AuthNavigator by inject()
    private val signInUseCase: SignInUseCase by inject()
    private val continueAnonymouslyUseCase: ContinueAnonymouslyUseCase by inject()
    /**
     * The same event name is used in SignUpViewModel, so both screens report analytics under one
     * name.
     */
    override val analyticsEventName = "SignupEvents"

    val emailInputError = MutableLiveData<Int?>()
    val userEmail = MutableLiveData<String?>(null)


    init {
        // Hands the use case's inProgress to the base class for its blocking progress while a
        // sign-in request runs.
        setBlockingProgressLiveData(signInUseCase.inProgress)
    }

    //Not Now
    fun onClickNotNow() {
        // The input is null. Only a Success result navigates to the dashboard; any other result
        // leaves the user on this screen with no feedback.
        continueAnonymouslyUseCase.launch(null, onResult = {
            if (it is ContinueAnonymouslyUseCase.Result.Success) {
                navigator.actionFromSignInToDashboard()
            }
        })
    }

    //PrivacyPolicy button
    fun onClickPrivacyPolicy() {
        navigator.actionFromSignInToPrivacyPolicy()
    }

    //SignIn
    fun onClickSignIn() {
        // A null email becomes "" and fails the match. So does an address that is still blank
        // because postValue has not reached the main thread yet.
        if (!Patterns.EMAIL_ADDRESS.matcher(userEmail.value ?: "").matches()) {
            sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
            emailInputError.postValue(R.string.registration_mailInput_label_invalidmail)
            return
        }

        // Each result type maps to exactly one action. The two verification routes take the
        // current email along as an argument.
        signInUseCase.launch(
            SignInUseCase.Input(userEmail.value!!),
            onResult = {
                when (it) {
                    is SignInUseCase.Result.ForbiddenEmail -> {
                        navigator.actionFromSignInToForbiddenEmail()
                    }
                    is SignInUseCase.Result.BuildingClarification -> {
                        navigator.actionFromSignInToBuildingClarification(userEmail.value!!)
                    }
                    is SignInUseCase.Result.CodeVerification -> {
                        navigator.actionFromSignInToCodeVerification(userEmail.value!!)
                    }
                    is SignInUseCase.Result.ErrorMessage -> {
                        showSnack(it.errorMessage)
                    }

                }
            }
        )
    }

    //TermsAndConditions button
    fun onClickTermsAndConditions() {
        navigator.actionFromSignInToTermsAndConditions()
    }

    //EmailTextChange
    fun onEmailTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        userEmail.postValue(text.toString())
        emailInputError.postValue(null)
        // postValue posts to the main thread, so userEmail.value may lag behind this text for a
        // moment.
        actionButtonEnabled.postValue(text.toString().isNotBlank())
    }

}
