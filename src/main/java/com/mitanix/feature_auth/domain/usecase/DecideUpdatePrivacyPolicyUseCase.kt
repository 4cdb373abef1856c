/*
 * Sends the user's privacy policy decision to the auth API, calling accept when the input flag is
 * true and reject otherwise. The outcome goes to analytics and then to the optional callback as
 * Success or ErrorMessage.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import org.koin.core.component.inject

class DecideUpdatePrivacyPolicyUseCase: BaseSwpSingleUseCase<DecideUpdatePrivacyPolicyUseCase.Input, DecideUpdatePrivacyPolicyUseCase.Result>()
{
    data class Input(val agreeWithPrivacyPolicy: Boolean)

    sealed class Result {
        /**
         * Kotlin data classes need at least one constructor parameter; a Nothing? field can only
         * hold null, so it carries no data.
         */
        data class Success(val nothing: Nothing?=null): Result()
        /**
         * Holds the server's user_message when present, else the error's toString, or a fixed text
         * when the call fails to connect.
         */
        data class ErrorMessage(val errorMessage: String): Result()
    }

    /**
     * In each of the three outcomes, the analytics result is sent first and the action is invoked
     * only if one was given.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, action ->
        authApi.run{
            (if(input.agreeWithPrivacyPolicy)
                          this.acceptPrivacyPolicy()
                       else{
                          this.rejectPrivacyPolicy()
                       }).execute(
                success = {
                    sendAnalytics(ActionResultType.SUCCESS)
                    action?.invoke(Result.Success())
                },
                error = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    action?.invoke(Result.ErrorMessage(it.user_message ?: it.toString()))
                },
                failure = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    action?.invoke(Result.ErrorMessage("internet connection issue"))
                }

            )
        }
    }

    /**
     * Resolved lazily through Koin on first access, which happens when body runs.
     */
    private val authApi: AuthApi by inject()

    override val analyticsEventName: String = "SignupEvents"

    override var analyticsActionName: String? = "PrivacyContinue"
}
