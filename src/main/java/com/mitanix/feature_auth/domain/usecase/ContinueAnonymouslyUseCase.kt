/*
 * Lets a user skip signup by saving the app state with its auth state reset to AuthState.DEFAULT.
 * It then reports success to analytics and calls the optional completion with Success.
 */
package com.mitanix.feature_auth.domain.usecase

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import org.koin.core.component.inject

class ContinueAnonymouslyUseCase : BaseSwpSingleUseCase<Void?, ContinueAnonymouslyUseCase.Result>() {
    override val analyticsEventName: String = "SignupEvents"
    override var analyticsActionName: String? = "NotNowHit"

    private val appStateRepository by inject<AppStateRepository>()

    sealed class Result {
        data class Success(val nothing: Void? = null) : Result()
    }

    /**
     * The input is ignored, so any value, including null, takes the same path, and no failure
     * result exists.
     */
    override val body: (Void?, ((Result) -> (Unit))?) -> Unit =
        { _, completion ->
            appStateRepository.save(appStateRepository.appState.copy(authState = AuthState.DEFAULT))
            sendAnalytics(ActionResultType.SUCCESS)
            completion?.invoke(Result.Success())
        }
}
