/*
 * Holds the tutorial screen's state: it turns the tutorial features from the settings repository
 * into icons, tracks the active icon, and finishes the tutorial. onCreate calls autoFetch on the
 * repository, and settings reach featureList through its entity LiveData. Finishing moves to
 * sign-in only after the use case reports success.
 */
package com.mitanix.feature_tutorial.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import com.mitanix.feature_tutorial.ui.navigator.TutorialNavigator
import org.koin.core.component.inject

class NewTutorialViewModel : BaseFragmentViewModel() {
    private val navigator: TutorialNavigator by inject()
    private val finishTutorialUseCase: FinishTutorialUseCase by inject()
    private val settingsRepository: SettingsRepository by inject()

    /**
     * Positions are mutable and start at 0 for every feature mapped into featureList.
     */
    data class FeatureIcon(
        val tutorialFeature: TutorialFeature,
        var xPos: Float = 0f,
        var yPos: Float = 0f
    )

    val activeFeatureIcon = MutableLiveData<FeatureIcon>()

    /**
     * A null at settings, modules, tutorial or tutorialFeatures makes the list null rather than
     * empty.
     */
    val featureList: LiveData<List<FeatureIcon>?> = Transformations.map(settingsRepository.entity) { settings ->
        settings?.modules?.tutorial?.tutorialFeatures?.map { tutorialFeature ->
            FeatureIcon(tutorialFeature, 0f, 0f)
        }
    }


    fun onClickFinishTutorial() {
        // Any result other than Success is ignored, so the user stays on the tutorial.
        finishTutorialUseCase.launch(null) {
            if (it is FinishTutorialUseCase.Result.Success) {
                navigator.actionFromSwpTutorialToSignIn()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        settingsRepository.autoFetch()
    }
}
