/*
 * Groups the fixed strings used for canteen analytics into nested objects by kind: screen names,
 * user actions, one event category and the contexts content belongs to. Every value is a const
 * val, so it is inlined where it is read and the objects hold no state.
 */
package com.mitanix.feature_canteen.analytics

object CanteenAnalytics {

    object Screen {
        /**
         * Both screen names share the Restaurants_ prefix, followed by the list or detail screen.
         */
        const val SCREEN_LIST = "Restaurants_RestaurantsList"
        const val SCREEN_DETAIL = "Restaurants_RestaurantDetail"
    }

    object Action {
        const val ACTION_RESRTAURANT_SWIPED = "RestaurantSwiped"
        const val ACTION_CARD_TAP = "CardTap"
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_DETAIL_VIEW = "DetailView"
        const val ACTION_EXPAND_OPENNING_HOURS = "ExpandOpenningHours"
        const val ACTION_EXPAND_FOOD_TAP = "ExpandFoodTap"
        const val ACTION_MORE_TAP = "MoreTap"
        const val ACTION_MORE_LOAD = "MoreLoad"
        const val ACTION_CALL_TAP = "CallTap"
        const val ACTION_OPEN_ON_WEB = "OpenOnWeb"
        const val ACTION_ADD_PHOTO_TAP = "AddPhotoTap"
    }

    object Event {
        const val EVENT_CONTENT = "ContentEvents"
    }

    object Context {
        /**
         * The two contexts tell apart content about a restaurant from content about its lunch
         * menu.
         */
        const val CONTEXT_RESTAURANT = "restaurant"
        const val CONTEXT_LUNCHMENU = "lunchmenu"
    }
}
