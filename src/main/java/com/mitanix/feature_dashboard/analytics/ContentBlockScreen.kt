/*
 * Groups the content block screen's analytics strings by role (screen, context, action and event)
 * so callers can use named constants.
 */
package com.mitanix.feature_dashboard.analytics

object ContentBlockScreen {

    object Screen {
        const val SCREEN_CONTENT_BLOCK = "ContentBlock"
    }

    object Context {
        const val CONTEXT_BLOCK_CONTENT = "contentBlock"
    }

    object Action {
        const val ACTION_OPEN_FACEBOOK = "OpenOnFacebook"
        const val ACTION_OPEN_WEB = "OpenOnWeb"
        const val ACTION_CALL_TAP = "CallTap"
        const val ACTION_SEND_EMAIL = "SendEmail"
    }

    object Event {
        const val CONTENT_BLOCK_CONTENT = "ContentContentBlock"
    }
}
