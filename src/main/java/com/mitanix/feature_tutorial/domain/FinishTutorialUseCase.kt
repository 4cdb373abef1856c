/*
 * Marks the tutorial as finished by saving a copy of the stored app state with tutorialState
 * FINISHED, then reporting success to analytics and the optional callback.
 */
package com.mitanix.feature_tutorial.domain

import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import org.koin.core.component.inject

class FinishTutorialUseCase : BaseSwpSingleUseCase<Void?, FinishTutorialUseCase.Result>() {

    sealed class Result {
        data class Success(val nothing: Void? = null) : Result()
    }


    private val appStateRepository: AppStateRepository by inject()

    override var analyticsActionName: String? = "LetsStart"

    /**
     * The input is ignored; a null callback still leaves the state saved and the analytics sent,
     * since both run before it.
     */
    override val body: (Void?, ((Result) -> Unit)?) -> Unit  = { _, callback ->
        val appState = appStateRepository.appState
        appStateRepository.save(appState.copy(tutorialState = TutorialState.FINISHED))

        sendAnalytics(ActionResultType.SUCCESS)
        callback?.invoke(Result.Success())
    }

    override val analyticsEventName: String = "SignupEvents"
}
