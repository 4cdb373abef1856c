/*
 * Holds the profile feature's analytics strings as compile-time constants, grouped into nested
 * objects by role: event, screen, action and context names. Because they are const val, each value
 * is inlined wherever it is used.
 */
package com.mitanix.feature_profile.analytics

object ProfileAnalytics {

    object Event {
        /**
         * This is the same event name the neighbour list view model sets as a literal.
         */
        const val EVENT_CONTENT = "ContentEvents"
    }

    object Screen {
        const val SCREEN_MY_PROFILE = "Profile_Profile"
        const val SCREEN_MY_RESERVATIONS = "Profile_MyReservations"
        const val SCREEN_MY_INVITATIONS = "Profile_MyInvitations"
        const val SCREEN_PARKING = "Profile_Parking"
        const val SCREEN_ACCESS = "Profile_Access"
        const val SCREEN_NOTIFICATION_CONFIG = "Profile_NotificationConfiguration"
        /**
         * This is the only screen name here that starts with People_ rather than Profile_.
         */
        const val SCREEN_PEOPLE_PROFILE = "People_Profile"
    }

    object Action {
        const val ACTION_PROFILE_SELECT_TAB = "ProfileSelectTab"
        /**
         * The values "RefreshSwiped" and "CardTap" match the literals the neighbour list view
         * model uses.
         */
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_CARD_TAP = "CardTap"
        const val ACTION_SAVE_TAP = "SaveTap"
        const val ACTION_ADD_PHOTO_TAP = "AddPhotoTap"
        const val ACTION_LOGOUT_TAP = "LogoutTap"
        const val ACTION_RESERVATION_SELECT_TAB = "ReservationSelectTab"
    }

    object Context {
        const val CONTEXT_RESERVATION = "reservation"
        const val CONTEXT_INVITATION = "invitation"
        const val CONTEXT_PROFILE = "profile"
    }
}
