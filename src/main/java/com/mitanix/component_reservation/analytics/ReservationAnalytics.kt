/*
 * Groups the string literals sent with reservation analytics into nested objects by kind: events,
 * screen names, actions and content contexts. Callers refer to the constant names, so renaming a
 * constant is local to the code, but changing a literal changes what is reported.
 */
package com.mitanix.component_reservation.analytics

internal object ReservationAnalytics {

    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

    /**
     * Every screen name here carries the Reservation_ prefix, while action names have none and are
     * shared in form with other components.
     */
    object Screen {
        const val SCREEN_PRODUCT_LIST = "Reservation_ItemsList"
        const val SCREEN_PRODUCT_DETAIL = "Reservation_ItemDetail"

        const val SCREEN_RESERVATION_DETAIL = "Reservation_ReservationDetail"
        const val SCREEN_RESERVATION_SUCCESS = "Reservation_ReservationSuccess"

        const val SCREEN_NOT_LOGGED_IN = "Reservation_NotLoggedIn"
        const val SCREEN_NOT_VERIFIED = "Reservation_NotVerified"
    }

    object Action {
        const val ACTION_CARD_TAP = "CardTap"
        const val ACTION_MORE_TAP = "MoreTap"
        const val ACTION_MORE_LOAD = "MoreLoad"
        const val ACTION_DETAIL_VIEW = "DetailView"
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_CREATE_RESERVATION = "CreateReservationAction"
        const val ACTION_OPEN_MY_RESERVATIONS_TAP = "OpenMyReservationsTap"
        const val ACTION_EDIT_RESERVATION_TAP = "EditReservationTap"
        const val ACTION_DELETE_RESERVATION_TAP = "DeleteReservationTap"
        const val ACTION_ADD_RESERVATION_TO_CALENDAR = "AddReservationToCalendar"
        const val ACTION_LOGIN_TAP = "LoginTap"
        const val ACTION_VERIFY_TAP = "VerifyTap"
    }

    /**
     * Context values are lower snake case, unlike the other groups.
     */
    object Context {
        const val CONTEXT_RESERVATION = "reservation"
        const val CONTEXT_RESERVATION_ITEM = "reservation_item"
    }
}
