/*
 * Checks a four-character sign-up code and, when it is well formed, sends it with the user's email
 * to the auth API. The server's reply is mapped to a token and a user, and the user's status picks
 * both the stored auth state and the Result handed back. saveSession writes the signed-in user,
 * then the app state that points at that user's id and holds the new token. Every outcome sends
 * one analytics action before onResult is called, and onResult may be null.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.feature_auth.data.mapper.TokenMapper
import org.koin.core.component.inject

class VerifyCodeUseCase : BaseSwpSingleUseCase<VerifyCodeUseCase.Input, VerifyCodeUseCase.Result>() {

    override val analyticsEventName: String = "SignupEvents"

    override var analyticsActionName: String? = "VerifyHit"

    /**
     * Koin resolves these dependencies lazily, on first access inside body, not when the use case
     * is built.
     */
    private val authApi: AuthApi by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override val body: (input: Input, onResult: ((Result) -> Unit)?) -> Unit = { input, onResult ->
        if (input.code.length != 4) {
            sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
            onResult?.invoke(Result.InvalidCode())
        } else {
            authApi.responseChallengeCode(
                request = ResponseChallengeCodeRequestJson(
                    email = input.userEmail,
                    code = input.code,
                    client_id = BaseApp.instance.apiToken
                )
            ).execute(
                success = { response ->
                    response.body()?.let {
                        // Both mappings run before the status is read, so the error branches below
                        // also map the response but never store it.
                        val token = TokenMapper.fromJson(it)
                        val signedInUser = UserMapper.fromJson(it.user)
                        when (it.user.statusState) {
                            UserStatusJson.UNKNOWN_USER,
                            UserStatusJson.PREREGISTERED,
                            UserStatusJson.FORBIDDEN -> {
                                // These statuses save no session and report as a network error,
                                // though the request itself succeeded.
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                onResult?.invoke(Result.Error(Exception("unknown UserStatus type")))
                            }
                            UserStatusJson.VERIFIED -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                // The VERIFIED and NOT_VERIFIED branches both return Success; only
                                // the stored AuthState tells them apart.
                                saveSession(token, AuthState.VERIFIED, signedInUser)
                                onResult?.invoke(Result.Success())
                            }
                            UserStatusJson.NOT_VERIFIED -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.NOT_VERIFIED, signedInUser)
                                onResult?.invoke(Result.Success())
                            }
                            UserStatusJson.MANUAL_VERIFICATION_WAITING -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.MANUAL_VERIFICATION_WAITING, signedInUser)
                                // Unlike the branches above, the session is still saved here, but
                                // the caller gets a distinct result that it can route on.
                                onResult?.invoke(Result.WaitForVerification())
                            }
                            UserStatusJson.MANUAL_VERIFICATION_REQUIRED -> {
                                sendAnalytics(ActionResultType.SUCCESS)
                                saveSession(token, AuthState.MANUAL_VERIFICATION_REQUIRED, signedInUser)
                                onResult?.invoke(Result.SignUpRequired())
                            }
                            // A missing status is handled apart from the named ones, so the error
                            // message can say it was null.
                            null -> {
                                sendAnalytics(ActionResultType.ERROR_NETWORK)
                                onResult?.invoke(Result.Error(Exception("null UserStatus type")))
                            }
                            // Statuses outside these branches invoke no callback, as in SignInUseCase.
                            else -> Unit
                        }
                    }
                },
                error = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    with(it) {
                        // API error codes: 121 = wrong code, 122 = code has to be reset
                        when (code) {
                            121 -> {
                                // The server's user_message is preferred; the error object's
                                // toString is the fallback text.
                                onResult?.invoke(Result.WrongCode(it.user_message ?: it.toString()))
                            }
                            122 -> {
                                onResult?.invoke(Result.ResetCode(it.user_message ?: it.toString()))
                            }
                            else -> {
                                onResult?.invoke(Result.Error(Exception(it.user_message ?: it.toString())))
                            }
                        }
                    }
                },
                failure = {
                    sendAnalytics(ActionResultType.ERROR_NETWORK)
                    onResult?.invoke(Result.ConnectionFailed())
                }
            )
        }
    }

    /**
     * The user is saved first and the app state second, so signedInUserId refers to a user that is
     * already stored.
     */
    private fun saveSession(token: Token, authState: AuthState, signedInUser: User) {
        signedInUserRepository.save(signedInUser)

        // copy keeps every other field of the current app state and replaces only auth state, user
        // id and token.
        appStateRepository.save(
            appStateRepository.appState.copy(
                authState = authState,
                signedInUserId = signedInUser.id,
                apiToken = token
            )
        )
    }


    /**
     * code is checked only for length; userEmail is sent as given.
     */
    data class Input(val code: String, val userEmail: String)

    sealed class Result {
        /**
         * The unused Void? parameter is there because a Kotlin data class needs at least one
         * constructor property.
         */
        data class Success(val nothing: Void? = null): VerifyCodeUseCase.Result()
        data class WaitForVerification(val nothing: Void? = null): VerifyCodeUseCase.Result()
        data class SignUpRequired(val nothing: Void? = null): VerifyCodeUseCase.Result()
        data class InvalidCode(val nothing: Void? = null) : VerifyCodeUseCase.Result()
        /**
         * WrongCode and ResetCode carry text for display, taken from the server or from the error
         * object.
         */
        data class WrongCode(val message: String) : VerifyCodeUseCase.Result()
        data class ResetCode(val message: String) : VerifyCodeUseCase.Result()
        data class ConnectionFailed(val nothing: Void? = null): VerifyCodeUseCase.Result()
        /**
         * Error wraps server messages and status problems in a plain Exception; it is passed back
         * to the caller, not thrown.
         */
        data class Error(val exception: Exception): VerifyCodeUseCase.Result()
    }
}
