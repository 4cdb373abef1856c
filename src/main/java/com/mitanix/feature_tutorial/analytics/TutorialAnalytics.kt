/*
 * Groups the screen, event and action names that tutorial analytics calls report.
 */
package com.mitanix.feature_tutorial.analytics

object TutorialAnalytics {

    object Screen {
        const val SCREEN_PAGE = "Tutorial_Intro"
    }

    object Event {
        const val EVENT_SIGN_UP = "SignupEvents"
    }

    object Action {
        const val ACTION_LETS_START = "LetsStart"
    }

}
