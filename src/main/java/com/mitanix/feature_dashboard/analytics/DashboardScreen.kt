/*
 * Holds the home dashboard's analytics names: one screen name, three WHAT_NOW tap actions and the
 * content event name.
 */
package com.mitanix.feature_dashboard.analytics

object DashboardScreen {

    const val SCREEN_DASHBOARD = "Home"

    object Action {
        const val WHAT_NOW_NAVIGATE_TO_BUILDING_TAP = "NavigationTap"
        const val WHAT_NOW_INVITATION_TAP = "InviteInitiate"
        const val WHAT_NOW_FACILITY_REPORT_TAP = "ReportInitiate"
    }

    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

}
