/*
 * Backs the sign-up details screen. It sends the full name and message to SignUpUseCase and turns
 * each result into navigation, a field error or a snackbar. Field errors are string resource ids
 * in fullNameInputError, or null for no error. "Not now" goes straight to the dashboard without a
 * use case.
 */
package com.mitanix.feature_auth.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.domain.usecase.SignUpUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class SignUpViewModel : BaseSwpFragmentViewModel() {

    private val navigator: AuthNavigator by inject()
    private val signUpUseCase: SignUpUseCase by inject()
    override val analyticsEventName = "SignupEvents"

    val fullNameInputError = MutableLiveData<Int?>()

    init {
        setBlockingProgressLiveData(signUpUseCase.inProgress)
    }

    fun onClickContinue(fullName: String, message: String) {
        // Clears any earlier error before the request, so an error from the last attempt does not
        // stay on screen during this one.
        fullNameInputError.postValue(null)
        signUpUseCase.launch(
            SignUpUseCase.Input(fullName, message),
            onResult = {
                when (it) {
                    is SignUpUseCase.Result.Success -> {
                        navigator.actionFromSignUpToSignUpSuccess()
                    }

                    is SignUpUseCase.Result.InvalidName -> {
                        // InvalidName and EmptyName post different string resources to the same
                        // full-name field.
                        fullNameInputError.postValue(R.string.registration_more_info_input_name_error)
                    }

                    is SignUpUseCase.Result.EmptyName -> {
                        fullNameInputError.postValue(R.string.registration_more_info_input_message_error)
                    }

                    is SignUpUseCase.Result.ErrorMessage -> {
                        showSnack(it.errorMessage)
                    }
                }
            }
        )
    }

    //Not Now
    fun onClickNotNow() {
        navigator.actionFromSignUpToDashboard()
    }

    //TextInputChange: FullName
    fun onFullNameInputTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        fullNameInputError.postValue(null)
        // The button is enabled on any change, even when the field is blank; SignUpUseCase returns
        // EmptyName for that case.
        actionButtonEnabled.postValue(true)
    }

}
