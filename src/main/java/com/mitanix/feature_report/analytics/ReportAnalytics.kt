/*
 * Holds the string constants for the report feature's analytics: screen names for the
 * not-logged-in, not-verified, create and sent states, tap action names, one context tag and one
 * event category.
 */
package com.mitanix.feature_report.analytics

object ReportAnalytics {
    object Screen {
        const val SCREEN_NOT_LOGGED_IN = "Report_NotLoggedIn"
        const val SCREEN_NOT_VERIFIED  = "Report_NotVerified"
        /**
         * The create screen's value is Report_Report, so events for that screen carry that string.
         */
        const val SCREEN_CREATE        = "Report_Report"
        const val SCREEN_REPORT_SENT   = "Report_ReportSent"
    }
    object Action {
        const val ACTION_ADD_PHOTO_TAP    = "AddPhotoTap"
        const val ACTION_REMOVE_PHOTO_TAP = "RemovePhotoTap"
        const val ACTION_SEND_TAP         = "SendTap"
        const val ACTION_LOGIN_TAP        = "LoginTap"
        const val ACTION_VERIFY_TAP       = "VerifyTap"
    }
    object Context {
        const val CONTEXT_REPORT = "report"
    }
    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }
}
