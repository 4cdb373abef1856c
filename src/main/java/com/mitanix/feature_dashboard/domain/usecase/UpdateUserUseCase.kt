/*
 * Refreshes the signed-in user from the auth API and reports the outcome through the emitter. When
 * the app state says the user is signed in, the fetched user is saved and the app's auth state is
 * rewritten from the server status. A terms or privacy prompt result may be emitted before
 * UserUpdated. A 401 error launches sign-out and navigates to sign-in.
 */
package com.mitanix.feature_dashboard.domain.usecase

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.mapper.UserMapper
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import org.koin.core.component.inject

class UpdateUserUseCase : BaseSingleUseCase<Void?, UpdateUserUseCase.Result>() {

    sealed class Result {
        data class UserUpdated(val nothing: Void? = null) : Result()
        data class UpdateTermsAndConditions(val nothing: Void? = null) : Result()
        data class UpdatePrivacyPolicy(val nothing: Void? = null) : Result()
    }

    private val authApi: BaseAuthApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val appStateRepository: AppStateRepository by inject()

    private val signOutUseCase: SignOutUseCase by inject()
    private val dashboardNavigator: DashboardNavigator by inject()

    init {
        // Resolves the app state repository eagerly on construction
        appStateRepository.hashCode()
    }

    /**
     * When the app state is not signed in, no request is made and the emitter is never called.
     */
    override val body: (Void?, ((Result) -> Unit)?) -> Unit = { _, entityEmitter ->
        if (appStateRepository.appState.authState.isSignedIn) {
            authApi.getSignedInUser()
                .execute({
                    it.body()?.user?.let { userJson ->
                        val user = UserMapper.fromJson(userJson)
                        signedInUserRepository.save(user)
                        // TERMINATED and FORBIDDEN both map to ANONYMOUS. Any other status throws
                        // before the app state is saved, so none of the results below are emitted.
                        val authState = when(userJson.statusState) {
                            UserStatusJson.NOT_VERIFIED -> AuthState.NOT_VERIFIED
                            UserStatusJson.MANUAL_VERIFICATION_WAITING -> AuthState.MANUAL_VERIFICATION_WAITING
                            UserStatusJson.VERIFIED -> AuthState.VERIFIED
                            UserStatusJson.TERMINATED -> AuthState.ANONYMOUS
                            UserStatusJson.FORBIDDEN -> AuthState.ANONYMOUS
                            else -> null
                        } ?: throw Throwable("unknown auth state")
                        appStateRepository.save(appStateRepository.appState.copy(authState = authState))
                        // Terms take precedence: if both flags are false, only
                        // UpdateTermsAndConditions is emitted. A null flag counts as neither false
                        // nor true, so it emits no prompt.
                        if (user.agreementsTerms == false) entityEmitter?.invoke(Result.UpdateTermsAndConditions())
                        else if (user.agreementsPrivacy == false) entityEmitter?.invoke(Result.UpdatePrivacyPolicy())
                    }
                    // Emitted after any prompt result, and also when the response body or its user
                    // is null.
                    entityEmitter?.invoke(Result.UserUpdated())
                }, { apiError ->
                    if (apiError.httpResponseCode == 401)
                        // Navigation to sign-in happens only if sign-out reports Success.
                        // UserUpdated is emitted below whatever that outcome is.
                        signOutUseCase.launch(null) {
                            if (it is SignOutUseCase.Result.Success)
                                dashboardNavigator.actionFromDashboardToSignIn()
                        }
                    entityEmitter?.invoke(Result.UserUpdated())
                }, {
                    // This third handler also emits UserUpdated, so each of the three execute
                    // handlers ends with that result.
                    entityEmitter?.invoke(Result.UserUpdated())
                })
        }
    }
}
