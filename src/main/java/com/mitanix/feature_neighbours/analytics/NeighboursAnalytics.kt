/*
 * Holds the string keys used for neighbours analytics, grouped into nested objects by role: screen
 * names, the item context, user actions and the event name. As compile-time constants, they are
 * passed to analytics calls directly, with no instances created.
 */
package com.mitanix.feature_neighbours.analytics

object NeighboursAnalytics {
    object Screen {
        const val SCREEN_NEIGHBOURS_LIST = "Neighbours_NeighboursList"
        const val SCREEN_NEIGHBOURS_DETAIL = "Neighbours_NeighbourDetail"
    }

    object Context {
        const val CONTEXT_NEIGHBOUR = "neighbour"
    }

    object Action {
        const val ACTION_DETAIL_VIEW = "DetailView"
        const val ACTION_MORE_LOAD = "MoreLoad"
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_MORE_TAP = "MoreTap"
        const val ACTION_CARD_TAP = "CardTap"

        const val ACTION_BUILDING_TAP = "BuildingTap"
        const val ACTION_CALL_TAP = "CallTap"
        const val ACTION_EMAIL_TAP = "EmailTap"
        const val ACTION_OPEN_ON_LINKEDIN = "OpenOnLinkedin"
        const val ACTION_OPEN_WEB = "OpenOnWeb"
        const val ACTION_OPEN_FACEBOOK = "OpenOnFacebook"
    }

    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }
}
