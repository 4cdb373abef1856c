/*
 * Groups the string constants for poll analytics into event, action and context namespaces.
 */
package com.mitanix.component_poll.analytics

object PollAnalytics {
    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }
    object Action {
        const val ACTION_SUBMIT_TAP = "SubmitTap"
    }
    object Context {
        const val CONTEXT_POLL = "poll"
    }
}
