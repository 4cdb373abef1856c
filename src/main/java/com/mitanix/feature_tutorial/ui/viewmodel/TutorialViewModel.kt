/*
 * Exposes the tutorial feature list from the settings repository's entity and sends the user to
 * sign-in once the tutorial is finished. Collaborators come from Koin injection. onCreate asks the
 * repository to fetch, and featureList follows the repository's LiveData.
 */
package com.mitanix.feature_tutorial.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import org.koin.core.component.inject

class TutorialViewModel : BaseFragmentViewModel() {
    private val navigator: TutorialNavigator by inject()
    private val finishTutorialUseCase: FinishTutorialUseCase by inject()
    private val settingsRepository: SettingsRepository by inject()

    /**
     * Recomputed on each entity emission; null when settings, modules or tutorial is null, so
     * observers must handle a missing list as well as an empty one.
     */
    val featureList: LiveData<List<TutorialFeature>?> = Transformations.map(settingsRepository.entity) {
        extractTutorialFeatures(it)
    }

    private fun extractTutorialFeatures(settings: Settings?): List<TutorialFeature>? {
        return settings?.modules?.tutorial?.tutorialFeatures
    }

    fun onClickFinishTutorial() {
        // Navigation happens only on Success; any other result leaves the user on the tutorial.
        finishTutorialUseCase.launch(null) { result ->
            if (result is FinishTutorialUseCase.Result.Success) {
                // App family decides which navigator action leads to sign-in.
                if (BuildingConfig.isSlGreenAppFamily())
                    navigator.actionFromTutorialToSignIn()
                else
                    navigator.actionFromSwpTutorialToSignIn()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        refreshTutorial()
    }

    fun refreshTutorial() {
        settingsRepository.autoFetch()
    }
}
