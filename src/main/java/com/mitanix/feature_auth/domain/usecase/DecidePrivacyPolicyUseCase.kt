/*
 * Sends the user's privacy-policy decision to the auth API inside a code-challenge request and
 * maps the outcome to a Result. The body builds the request from Input plus the app's API token
 * and runs it through execute. Each of the three callbacks records an analytics result first and
 * then calls the optional onResult. API errors surface the server's user message when present, and
 * transport failures give a fixed text.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import org.koin.core.component.inject

/**
 * The user decides on the Privacy Policy agreement; the decision is sent with a challenge code request.
 *
 * On success it will return [Result.Success] otherwise [Result.ErrorMessage].
 */
class DecidePrivacyPolicyUseCase : BaseSwpSingleUseCase<DecidePrivacyPolicyUseCase.Input, DecidePrivacyPolicyUseCase.Result>() {
    override val analyticsEventName: String = "SignupEvents"

    override var analyticsActionName: String? = "PrivacyContinue"

    /**
     * Koin's inject resolves this lazily, on first access inside body.
     */
    private val authApi by inject<AuthApi>()

    // Request the challengeCode by requesting the API
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->
        val requestBody = ChallengeCodeRequestJson(
            email = input.userEmail,
            client_id = BaseApp.instance.apiToken,
            grant_type = "code_challenge",
            company_id = input.companyId,
            location_id = input.floorId,
            agree_with_privacy = input.agreeWithPrivacy
        )
        authApi.requestChallengeCode(requestBody).execute(
            success = {
                if (input.agreeWithPrivacy) {
                    // The Result reported to the caller does not depend on agreeWithPrivacy; only
                    // the analytics outcome differs.
                    sendAnalytics(ActionResultType.SUCCESS)
                } else {
                    // A declined policy still yields Result.Success, so callers must check their
                    // own input to tell a decline apart.
                    sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                }
                onResult?.invoke(DecidePrivacyPolicyUseCase.Result.Success())
            },
            error = { apiError ->
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(DecidePrivacyPolicyUseCase.Result.ErrorMessage(apiError.user_message ?: apiError.toString()))
            },
            failure = {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ErrorMessage("internet connection issue"))
            }
        )
    }

    /**
     * floorId is sent to the API as location_id.
     */
    data class Input(
        val agreeWithPrivacy: Boolean,
        val userEmail: String,
        val companyId: Long,
        val floorId: Long
    )


    sealed class Result {
        /**
         * Carries no payload; nothing can only ever be null.
         */
        data class Success(val nothing: Nothing? = null) : Result()
        data class ErrorMessage(val errorMessage: String) : Result()
    }
}
