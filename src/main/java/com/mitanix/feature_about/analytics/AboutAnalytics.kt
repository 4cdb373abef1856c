/*
 * String constants for analytics in the About feature, grouped into nested objects by role: event
 * name, screen name, user action and content context. The file holds only constants and no logic.
 * Screen names carry an "About_" prefix, apart from the root SCREEN_ABOUT. Context values are
 * lowercase, unlike the PascalCase action names.
 */
package com.mitanix.feature_about.analytics

internal object AboutAnalytics {
    object Event {
        /**
         * This is the only event name defined, so every About interaction is logged under it.
         */
        const val EVENT_CONTENT = "ContentEvents"
    }

    object Screen {
        const val SCREEN_GALLERY = "About_Gallery"

        const val SCREEN_DOCUMENTS = "About_Documents"

        const val SCREEN_NEIGHBOURHOOD = "About_Neighbourhood"
        const val SCREEN_NEIGHBOURHOOD_FILTERS = "About_Neighbourhood_Filters"

        const val SCREEN_PLACES = "About_Places"
        const val SCREEN_PLACES_DETAIL = "About_PlaceDetail"

        const val SCREEN_CONTACTS = "About_Contacts"

        const val SCREEN_GUIDES = "About_Guides"
        const val SCREEN_GUIDE_DETAIL = "About_GuideDetail"

        const val SCREEN_ABOUT_BUILDING = "About_Building"

        const val SCREEN_ABOUT_APP = "About_App"

        const val SCREEN_ABOUT = "About"
    }

    object Action {
        const val ACTION_OPEN_FILTER_TAP = "OpenFilterTap"

        const val ACTION_MORE_LOAD = "MoreLoad"

        const val ACTION_OPEN_FACEBOOK = "OpenOnFacebook"

        const val ACTION_OPEN_WEB = "OpenOnWeb"

        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_DETAIL_VIEW = "DetailView"

        const val ACTION_CARD_TAP = "CardTap"

        const val ACTION_FILTER_TAP = "FilterTap"

        const val ACTION_OPEN_DOCUMENT = "OpenDocument"

        const val ACTION_FEEDBACK_TAP = "FeedbackTap"
        const val ACTION_CALL_TAP = "CallTap"
        const val ACTION_EMAIL_TAP = "EmailTap"
    }

    /**
     * The values are lowercase words that identify which section of content an action belongs to.
     */
    object Context {
        const val CONTEXT_GUIDES = "guides"

        const val CONTEXT_BUILDING = "building"

        const val CONTEXT_APP = "app"

        const val CONTEXT_GUIDE = "guide"

        const val CONTEXT_CONTACTS = "contacts"

        const val CONTEXT_PLACE = "places"

        const val CONTEXT_DOCUMENTS = "documents"
    }
}
