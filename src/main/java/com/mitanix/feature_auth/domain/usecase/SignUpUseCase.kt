/*
 * Checks a typed full name and sends a manual verification request for the signed-in user. It then
 * maps the server's verification status onto the stored auth state. The body reads the user id
 * from AppStateRepository and splits the name into first and last parts. It calls AuthApi through
 * execute with three callbacks: success, server error and connection failure. Outcomes are
 * reported as a Result subclass through the optional delegate.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.entity.VerificationJson
import com.mitanix.feature_auth.data.json.entity.VerificationStatusJson
import com.mitanix.feature_auth.data.json.request.CreateUserVerificationRequestJson
import org.koin.core.component.inject

class SignUpUseCase : BaseSwpSingleUseCase<SignUpUseCase.Input, SignUpUseCase.Result>() {

    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, resultDelegate ->
        val userId = appStateRepository.appState.signedInUserId
        when {
            // The blank check comes before the user id check, so an empty form gets EmptyName even
            // when no user is signed in.
            input.fullName.isBlank() -> {
                sendAnalytics(ActionResultType.ERROR_INVALID_FORM)
                resultDelegate?.invoke(Result.EmptyName())
            }
            userId == null -> throw Throwable("userId is null")
            // Splitting on single spaces means "Ann" gives one part and InvalidName, with no
            // analytics event sent, while "Ann  Lee" gives three parts and passes.
            input.fullName.trim().split(" ").size < 2 -> resultDelegate?.invoke(Result.InvalidName())
            else -> {
                val trimmedName = input.fullName.trim()
                val firstName = trimmedName.substringBefore(" ")
                // Only the first space splits the name, so "Ann Marie Lee" gives "Ann" and "Marie
                // Lee"; the check above means a space is always present here.
                val lastName = if (trimmedName.contains(" ")) trimmedName.substringAfter(" ") else ""

                val body = CreateUserVerificationRequestJson(
                    VerificationJson(
                        firstName,
                        lastName,
                        input.message
                    )
                )

                authApi.createUserVerification(userId, body).execute(
                    {
                        // A missing body or any other status gives null.
                        val authState: AuthState? = when (it.body()?.status) {
                            VerificationStatusJson.WAITING -> AuthState.MANUAL_VERIFICATION_WAITING
                            VerificationStatusJson.ACCEPTED -> AuthState.VERIFIED
                            VerificationStatusJson.DENIED -> AuthState.NOT_VERIFIED
                            else -> null
                        }

                        // A null state throws before any state is saved or analytics sent.
                        if (authState == null) {
                            throw Throwable("unknown auth state")
                        }

                        updateAuthState(authState)
                        sendAnalytics(ActionResultType.SUCCESS)
                        resultDelegate?.invoke(Result.Success())
                    },
                    {
                        sendAnalytics(ActionResultType.ERROR_NETWORK)
                        // Falls back to the error's toString when it carries no user_message.
                        resultDelegate?.invoke(Result.ErrorMessage(it.user_message ?: it.toString()))
                    },
                    {
                        sendAnalytics(ActionResultType.ERROR_NETWORK)
                        resultDelegate?.invoke(Result.ErrorMessage("internet connection issue"))
                    }
                )
            }
        }
    }

    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "ManualVerification"

    private val authApi: AuthApi by inject()
    private val appStateRepository: AppStateRepository by inject()

    private fun updateAuthState(authState: AuthState) {
        // Copies the current app state and replaces only authState.
        appStateRepository.save(appStateRepository.appState.copy(authState = authState))
    }

    data class Input(val fullName: String, val message: String?)

    sealed class Result {
        data class Success(val nothing: Nothing? = null): Result()
        data class ErrorMessage(val errorMessage: String): Result()
        data class InvalidName(val nothing: Nothing? = null): Result()
        data class EmptyName(val nothing: Nothing? = null): Result()
    }

}
