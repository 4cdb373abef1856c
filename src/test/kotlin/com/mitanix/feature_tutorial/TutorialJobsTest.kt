/*
 * Checks the tutorial screen through its view model alone: which features it lists, and that
 * finishing it stores the finished state and posts the navigation to sign-in.
 */
package com.mitanix.feature_tutorial

import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.swp.AppJobTest
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job B 9: the tutorial shows the building's features and, once finished, leads to sign-in. */
class TutorialJobsTest : AppJobTest() {

    @Test
    fun tutorialShowsTheBuildingsFeaturesAndFinishesToSignIn() {
        val tutorial = screen<TutorialViewModel>().resumed()
        // An observer is attached as the screen's binding would attach one, so featureList gets
        // its value.
        tutorial.featureList.observeForever { }
        idleUntil { tutorial.featureList.value != null }
        // settings.modules.tutorial: the features switched on that the app knows
        assertEquals(listOf(TutorialFeature.TUTORIAL_CANTEENS, TutorialFeature.TUTORIAL_COMMUNITY), tutorial.featureList.value)

        tutorial.onClickFinishTutorial()
        navigated(202) // SWP tutorial -> sign-in
        // The finished state is read back from the app's stored state once the navigation has been
        // posted.
        assertEquals(TutorialState.FINISHED, appState.tutorialState)
    }
}
