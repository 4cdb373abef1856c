/*
 * Groups push-notification context values and the event name logged when a notification open is
 * handled.
 */
package com.mitanix.swp.analytics

object PushAnalytics {

    object Context {
        const val CONTEXT_NEWS = "news"
        const val CONTEXT_POLL = "poll"
        const val CONTEXT_EVENT = "event"
        const val CONTEXT_FORUM = "forum"
        const val CONTEXT_OFFER = "offer"
        const val CONTEXT_MARKET = "market"
        /**
         * Separated by a space, unlike the hyphenated reservation and access-card values.
         */
        const val CONTEXT_HOST_COMING = "host coming"
        const val CONTEXT_RESERVATION_COMING = "reservation-coming"
        const val CONTEXT_ACCESS_CARD_READY = "access-card-ready"
    }

    object Event {
        const val EVENT_NOTIFICATION_OPEN_HANDLED = "notification_open_handled"
    }
}
