/*
 * Asks the auth API to resend a signup verification code to an email address and reports the
 * outcome through an optional callback. The body lambda passes the input and handler to
 * resendCode, which builds the request and calls execute with three branches: success, API error
 * and connection failure. Each branch records analytics first and then calls the handler.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import org.koin.core.component.inject
import retrofit2.Response

class ResendVerificationCodeUseCase :
    BaseSwpSingleUseCase<ResendVerificationCodeUseCase.Input, ResendVerificationCodeUseCase.Result>() {

    //--- Analytics

    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "ResendVerificationCode"

    //--- Parameters

    data class Input(val userEmail: String)

    //--- Result Classes

    sealed class Result {
        /**
         * Success holds no data; the Void? property defaults to null because a Kotlin data class
         * needs at least one constructor property.
         */
        data class Success(val nothing: Void? = null) : Result()
        data class ConnectionFailed(val nothing: Void? = null) : Result()
        /**
         * Error keeps only a message string, wrapped in a plain Exception; the ApiError object
         * itself is not passed on.
         */
        data class Error(val exception: Exception) : Result()
    }

    //--- Implementation

    private val authApi by inject<AuthApi>()


    override val body = { input: Input, completionHandler: ((Result) -> Unit)? ->
        resendCode(input, completionHandler);
    }

    private fun resendCode(
        input: Input,
        completionHandler: ((Result) -> Unit)?
    ) {
        // The clientId field is filled from the app's current apiToken, not derived from
        // input.userEmail.
        val clientId = BaseApp.instance.apiToken
        val params =
            ChallengeCodeRequestJson(
                email = input.userEmail,
                client_id = clientId,
                grant_type = "code_challenge_resend"
            )

        // The handler may be null, so a caller can get no result at all while the analytics event
        // is still sent.
        authApi.resendChallengeCode(params).execute(
            { _: Response<Any?> ->
                sendAnalytics(
                    actionResultType = ActionResultType.SUCCESS
                )
                completionHandler?.invoke(
                    Result.Success()
                )
            },
            { error: ApiError ->
                sendAnalytics(
                    actionResultType = ActionResultType.ERROR_NETWORK
                )
                // Uses the server's user_message when it is present, and otherwise falls back to
                // the ApiError's toString text.
                completionHandler?.invoke(
                    Result.Error(
                        Exception(
                            error.user_message ?: error.toString()
                        )
                    )
                )
            },
            {
                // This branch and the ApiError branch both log ERROR_NETWORK, so analytics cannot
                // tell them apart; only the Result type given to the handler differs.
                sendAnalytics(
                    actionResultType = ActionResultType.ERROR_NETWORK
                )
                completionHandler?.invoke(
                    Result.ConnectionFailed()
                )
            })
    }

}
