/*
 * Holds the string values used for menu analytics: one event name, one screen name, one action,
 * and contexts that say which menu entry was tapped. Only constants are declared here; nothing in
 * this file logs an event.
 */
package com.mitanix.baseapp.analytics

/**
 * Helper object to get all data collection general keys and event names at one single place
 */
object MenuAnalytics {
    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

    /**
     * Screens
     */
    object Screen {
        const val SCREEN_MENU = "Menu"
    }

    /**
     * Actions
     */
    object Action {
        const val ACTION_MENU_ITEM_TAP = "MenuItemTap"
    }

    /**
     * Contexts
     */
    object Context {
        /**
         * Styles differ, such as developer_mode next to signout, so any report must match these
         * values exactly as written.
         */
        const val CONTEXT_HOME = "home"
        const val CONTEXT_EVENT = "event"
        const val CONTEXT_FORUM = "forum"
        const val CONTEXT_RESERVATION = "reservation"
        const val CONTEXT_REPORT = "report"
        const val CONTEXT_INVITES = "invites"
        const val CONTEXT_PROFILE = "profile"
        const val CONTEXT_NEIGHBOUR = "neighbour"
        const val CONTEXT_DEVELOPER_MODE = "developer_mode"
        const val CONTEXT_RESTAURANT = "restaurant"
        const val CONTEXT_ABOUT = "about"
        const val CONTEXT_SIGN_OUT = "signout"
    }
}
