/*
 * Asks the auth API for a sign-in challenge code for an email and turns the reply into one of four
 * Result kinds for the caller's optional callback. The request carries the app's apiToken as
 * client_id and the fixed grant type "code_challenge". execute is given three handlers, for a
 * reply, an API error and a connection failure. For unknown or preregistered users, the companies
 * in the reply are stored in the injected repository before the result is sent, so the next step
 * can read them.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.CompanyDetailMapper
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.repository.BuildingClarificationPossibilitiesRepository
import org.koin.core.component.inject

class SignInUseCase : BaseSwpSingleUseCase<SignInUseCase.Input, SignInUseCase.Result>() {
    override var analyticsActionName: String? = "FirstStepContinue"

    override val analyticsEventName: String = "SignupEvents"

    private val authApi: AuthApi by inject()
    /**
     * Filled only by the UNKNOWN_USER/PREREGISTERED branch, with each company JSON mapped through
     * CompanyDetailMapper.
     */
    internal val buildingClarificationPossibilitiesRepository: BuildingClarificationPossibilitiesRepository by inject()

    data class Input(
        val userEmail: String
    )

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, onResult ->

        val json = ChallengeCodeRequestJson(
            email = input.userEmail,
            client_id = BaseApp.instance.apiToken,
            grant_type = "code_challenge"
        )
        authApi.requestChallengeCode(json).execute(
            {
                // A reply with no body is reported as a parse error; return@execute leaves only
                // this success handler.
                val json = it.body() ?: run {
                    onResult?.invoke(Result.ErrorMessage("signIn parse error"))
                    return@execute
                }
                when (json.user_status) {
                    UserStatusJson.MANUAL_VERIFICATION_REQUIRED,
                    UserStatusJson.NOT_VERIFIED,
                    UserStatusJson.VERIFIED,
                    UserStatusJson.MANUAL_VERIFICATION_WAITING -> {
                        // Of the status branches, only these four statuses record a SUCCESS
                        // analytics result.
                        sendAnalytics(ActionResultType.SUCCESS)
                        onResult?.invoke(Result.CodeVerification())
                    }
                    UserStatusJson.UNKNOWN_USER, UserStatusJson.PREREGISTERED -> {
                        // Saved before the callback, so a caller reacting to BuildingClarification
                        // finds the list already stored.
                        buildingClarificationPossibilitiesRepository.save(
                            json.companies.map { CompanyDetailMapper.fromJson(it) }
                        )
                        onResult?.invoke(Result.BuildingClarification())
                    }
                    UserStatusJson.FORBIDDEN -> onResult?.invoke(Result.ForbiddenEmail())
                    else -> Unit
                }
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                // The server's user_message is preferred; without it the error's toString() is
                // shown.
                onResult?.invoke(Result.ErrorMessage(it.user_message ?: it.toString()))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK)
                onResult?.invoke(Result.ErrorMessage("internet connection issue"))
            }
        )
    }

    sealed class Result {
        data class ErrorMessage(val errorMessage: String) : Result()
        /**
         * The always-null Nothing? parameter exists because a data class needs at least one
         * constructor parameter.
         */
        data class CodeVerification(val nothing: Nothing? = null) : Result()
        data class BuildingClarification(val nothing: Nothing? = null) : Result()
        data class ForbiddenEmail(val nothing: Nothing? = null) : Result()
    }
}
