/*
 * Holds the string constants for event analytics, grouped in nested objects: screen names, the
 * event name, the context and the actions. As const vals, each value is inlined where it is read,
 * so changing one needs that code recompiled.
 */
package com.mitanix.component_event.analytics

/**
 * A helper class/template for all Event Analytics
 */
internal object EventAnalytics {

    /**
     * Every screen name here starts with "Events_", unlike the values in the other groups.
     */
    object Screen {
        const val SCREEN_TODAY = "Events_Today"
        const val SCREEN_THIS_WEEK = "Events_ThisWeek"
        const val SCREEN_MY_BUILDING = "Events_MyBuilding"
        const val SCREEN_MY_COMPANY = "Events_MyCompany"
        const val SCREEN_ALL_EVENTS = "Events_AllEvents"
        const val SCREEN_DETAIL = "Events_Detail"
    }

    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

    object Context {
        const val CONTEXT_EVENT = "event"
    }

    /**
     * Action values carry no screen prefix.
     */
    object Action {
        // List item tap events
        const val ACTION_CARD_TAP = "CardTap"

        // Detail view
        const val ACTION_NAVIGATE_TAP = "NavigateTap"
        const val ACTION_DETAIL_VIEW = "DetailView"
        const val ACTION_CALL_TAP = "CallTap"
        const val ACTION_OPEN_WEB = "OpenOnWeb"
        const val ACTION_OPEN_FACEBOOK = "OpenOnFacebook"
        const val ACTION_ADD_TO_CALENDAR = "AddToCalendar"

        // List screen refreshed action via swipe down
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"

        // Pagination
        const val ACTION_MORE_TAP = "MoreTap"
        const val ACTION_MORE_LOAD = "MoreLoad"

    }
}
