/*
 * Drives the screen where a user enters an emailed verification code. It sends the code, plus the
 * email from its arguments, to a verify use case, resends a code on request, or continues
 * anonymously. Each use-case result becomes navigation, a snack, or a value posted to one of three
 * LiveData fields that the fragment observes for dialog errors, inline error text and clearing the
 * input. A blocking progress indicator is tied to both use cases and the settings fetch. Settings
 * are refetched on every resume so the post-verification branches read a current settings entity.
 */
package com.mitanix.feature_auth.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.ResendVerificationCodeUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.feature_auth.ui.AuthNavigator
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import org.koin.core.component.inject

internal class CodeVerificationViewModel(override val arguments: Bundle?) : BaseFragmentViewModel() {

    /**
     * Read on first use, not at construction; if the arguments bundle or its userEmail key is
     * missing, the first resend or verify call throws.
     */
    private val userEmail: String by lazy {
        arguments?.getString("userEmail") ?: throw Exception()
    }

    private val authNavigator: AuthNavigator by inject()
    private val verifyCodeUseCase: VerifyCodeUseCase by inject()
    private val resendVerificationCodeUseCase: ResendVerificationCodeUseCase by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val continueAnonymouslyUseCase: ContinueAnonymouslyUseCase by inject()
    private val appStateRepository: AppStateRepository by inject()

    val errorDialogMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds either a string resource id or a message string; null means no error text is shown.
     */
    val errorTextMessage: MutableLiveData<Any> = MutableLiveData()
    /**
     * Works as an event: each post is a new Any instance, so observers react even when it is
     * posted twice in a row.
     */
    val clearInputCode: MutableLiveData<Any> = MutableLiveData()

    init {
        setBlockingProgressLiveData(
            verifyCodeUseCase.inProgress,
            resendVerificationCodeUseCase.inProgress,
            settingsRepository.fetching
        )
    }

    private fun clearErrorTextMessage() {
        errorTextMessage.postValue(null)
    }

    fun clearInputCode() {
        clearInputCode.postValue(Any())
    }

    fun onClickNotNow() {
        // Navigates only on Success; any other result leaves the user on this screen.
        continueAnonymouslyUseCase.launch(null) {
            if (it is ContinueAnonymouslyUseCase.Result.Success) {
                authNavigator.actionFromCodeVerificationToDashboard()
            }
        }
    }

    fun onClickResendCode() {
        clearErrorTextMessage()
        // Launches only when the flag is exactly false; true or a still-null value skips the
        // resend.
        if (this.resendVerificationCodeUseCase.inProgress.value == false) {
            resendVerificationCodeUseCase.launch(ResendVerificationCodeUseCase.Input(userEmail)) {
                when (it) {
                    is ResendVerificationCodeUseCase.Result.Success -> {
                        clearInputCode()
                        showSnack(R.string.registration_verificationmail_toast_resendmail)
                    }

                    is ResendVerificationCodeUseCase.Result.Error -> {
                        // Falls back to the literal "error" when the exception has no message.
                        showSnack(it.exception.message ?: "error")
                    }
                    else -> {}
                }
            }
        }
    }

    fun onClickVerifyCode(code: String) {
        clearErrorTextMessage()
        verifyCodeUseCase.launch(VerifyCodeUseCase.Input(code, userEmail)) {
            when (it) {
                is VerifyCodeUseCase.Result.Success -> {
                    // After a successful verification, triggers a card check with the first
                    // configured access-card provider; with no settings entity or an empty
                    // provider list nothing happens.
                    settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()
                        ?.let { accessCardsProvider ->
                            DralaniaAccess.performAccessAction(
                                accessCardsProvider,
                                AccessActions.CHECK_CARD
                            )
                        }
                    // The special-offer permission screen is shown only when settings enable
                    // offers and the stored preference says it was not yet shown; a null entity
                    // goes to the dashboard.
                    if (settingsRepository.entity.value?.specialOffersEnabled == true && !appStateRepository.loadPreference(
                            PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN
                        )
                    ) {
                        authNavigator.actionFromCodeVerificationToSpecialOfferPermission()
                    } else {
                        authNavigator.actionFromCodeVerificationToDashboard()
                    }
                }

                is VerifyCodeUseCase.Result.SignUpRequired -> {
                    // Same special-offer gate, but the fallback is sign-up, and no card check runs
                    // on this path.
                    if (settingsRepository.entity.value?.specialOffersEnabled == true && !appStateRepository.loadPreference(
                            PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN
                        )
                    ) {
                        authNavigator.actionFromCodeVerificationToSpecialOfferPermission()
                    } else {
                        authNavigator.actionFromCodeVerificationToSignUp()
                    }
                }

                is VerifyCodeUseCase.Result.WaitForVerification -> {
                    // Waiting for verification is handled like Success: card check, then the same
                    // special-offer gate before the dashboard.
                    settingsRepository.entity.value?.accessCardsProvider?.firstOrNull()
                        ?.let { accessCardsProvider ->
                            DralaniaAccess.performAccessAction(
                                accessCardsProvider,
                                AccessActions.CHECK_CARD
                            )
                        }
                    if (settingsRepository.entity.value?.specialOffersEnabled == true && !appStateRepository.loadPreference(
                            PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN
                        )
                    ) {
                        authNavigator.actionFromCodeVerificationToSpecialOfferPermission()
                    } else {
                        authNavigator.actionFromCodeVerificationToDashboard()
                    }
                }

                is VerifyCodeUseCase.Result.InvalidCode -> {
                    // Posts a resource id, not text, asking for all digits.
                    errorTextMessage.postValue(R.string.registration_verificationmail_toast_enter_all_digits)
                }

                is VerifyCodeUseCase.Result.WrongCode -> {
                    errorTextMessage.postValue(it.message)
                }

                is VerifyCodeUseCase.Result.ResetCode -> {
                    // A reset clears both the input and the inline error, then shows the message
                    // as a dialog instead.
                    clearInputCode()
                    clearErrorTextMessage()
                    errorDialogMessage.postValue(it.message)
                }

                is VerifyCodeUseCase.Result.Error -> {
                    clearInputCode()
                    showSnack(it.exception.message ?: "error")
                }
                else -> {}
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refetching on every resume keeps the settings entity read by the verify branches
        // current.
        settingsRepository.autoFetch()
    }
}
