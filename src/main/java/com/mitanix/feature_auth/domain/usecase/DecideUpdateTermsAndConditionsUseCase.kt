/*
 * Sends the user's terms-and-conditions choice to the server and reports the outcome. The input
 * flag picks the accept or reject call on the injected API. `execute` then routes the response
 * into one of three callbacks, and each one logs an analytics result before passing a Success or
 * ErrorMessage to the optional listener.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import org.koin.core.component.inject

class DecideUpdateTermsAndConditionsUseCase :
    BaseSwpSingleUseCase<DecideUpdateTermsAndConditionsUseCase.Input,
            DecideUpdateTermsAndConditionsUseCase.Result>() {

    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "PrivacyContinue"

    /**
     * Koin resolves this lazily, on its first use inside body.
     */
    private val authApi: AuthApi by inject()

    data class Input(val agreeWithTermsAndConditions: Boolean)

    sealed class Result {
        data class Success(val nothing: Void? = null) : Result()
        data class ErrorMessage(val errorMessage: String) : Result()
    }

    /**
     * A null onResult still makes the call and sends analytics, but nothing is reported back.
     */
    override val body: (input: Input, onResult: ((Result) -> Unit)?) -> Unit = { input, onResult ->
        (
            if (input.agreeWithTermsAndConditions) {
                authApi.acceptTermsAndConditions()
            } else {
                authApi.rejectTermsAndConditions()
            }).execute({
                sendAnalytics(ActionResultType.SUCCESS)
                onResult?.invoke(Result.Success())
            }, { error ->
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                // Uses the error's string form when it has no user_message.
                onResult?.invoke(
                    Result.ErrorMessage(
                        error.user_message ?: error.toString()
                    )
                )
            }, {
                // Logs the same network error type as the second callback, but sends a fixed
                // message instead of one taken from an error.
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ErrorMessage("internet connection issue"))
            }
        )
    }
}
