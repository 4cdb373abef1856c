/*
 * Each constant sets a widget type's header text, whether the header opens the full list, whether
 * a "more" tile follows, and how tall that tile is. Arguments left out fall back to no clickable
 * header, no tile and the default height. Because the ordinal serves as the view type, inserting
 * or reordering constants changes the view type of every constant after the change.
 */
package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.mitanix.feature_dashboard.R

/**
 * The widget kinds of a dashboard, read from the "name" field of a dashboard widget (matched by
 * upper-cased name in WidgetMapper). The ordinal doubles as the adapters' view type.
 *
 * nameResId is the header text (null: the widget shows no header), isHeaderClickable whether a
 * header tap navigates to the full list, hasMoreItem whether a "more" tile follows the items, and
 * preferredHeight the height of that tile in a GROUPED widget.
 */
enum class WidgetTypeJson(
    @StringRes val nameResId: Int?,
    val isHeaderClickable: Boolean = false,
    val hasMoreItem: Boolean = false,
    @DimenRes val preferredHeight: Int = R.dimen.dashboard_item_default_height
) {
    /**
     * The types down to AMENITIES_EMPTY pass no header text and take all the defaults, so they
     * show no header, have no header tap and get no "more" tile.
     */
    NONE(null),
    MESSAGE(null),
    PROFILE(null),
    NOT_SIGNED_USER(null),
    PENDING_USER(null),
    AMENITIES_EMPTY(null),
    /**
     * The header is shown and clickable but no "more" tile follows; LICENSE_PLATE and the
     * reservation and invitation types follow the same pattern.
     */
    ACCESS(R.string.dashboard_widget_access, isHeaderClickable = true),
    LICENSE_PLATE(R.string.dashboard_widget_licensePlate, isHeaderClickable = true),
    PARKING_RESERVATIONS(null),
    ELEVATORS(null),
    /**
     * A header with no tap action, because isHeaderClickable keeps its false default; POLLS,
     * TRANSPORTS, METRICS, ABOUT_APP, ABOUT_BUILDINGS, ABOUT_CONTACTS and ABOUT_DOCUMENTS work the
     * same way.
     */
    WHAT_NOW(R.string.dashboard_widget_whatNow),
    CONTENT_BLOCK(null),
    ONBOARDING(R.string.dashboard_widget_onboarding, isHeaderClickable = true),
    POLLS(R.string.dashboard_widget_polls),
    TRANSPORTS(R.string.dashboard_widget_transports),
    /**
     * Example: COMMUNITY has a clickable header and a "more" tile at the default height, since
     * preferredHeight is not passed.
     */
    COMMUNITY(R.string.dashboard_widget_community, isHeaderClickable = true, hasMoreItem = true),
    FORUM(R.string.dashboard_widget_forum, isHeaderClickable = true, hasMoreItem = true),
    NEWS(R.string.dashboard_widget_news, isHeaderClickable = true, hasMoreItem = true),
    MARKET(R.string.dashboard_widget_market, isHeaderClickable = true, hasMoreItem = true),
    SPECIAL_OFFERS(R.string.dashboard_widget_specialOffers, isHeaderClickable = true, hasMoreItem = true),
    EVENTS(R.string.dashboard_widget_events, isHeaderClickable = true, hasMoreItem = true),
    RESERVATIONS_ACTIVE(R.string.dashboard_widget_reservationsActive, isHeaderClickable = true),
    MY_RESERVATIONS(R.string.dashboard_widget_myReservations, isHeaderClickable = true),
    RESERVATION_PRODUCTS(
        R.string.dashboard_widget_reservationProducts,
        isHeaderClickable = true,
        hasMoreItem = true
    ),
    INVITATIONS(R.string.dashboard_widget_invitations, isHeaderClickable = true),
    MY_INVITATIONS(R.string.dashboard_widget_myInvitations, isHeaderClickable = true),
    /**
     * The only type with a smaller "more" tile in a GROUPED widget; every other type keeps
     * dashboard_item_default_height.
     */
    COMPANIES(
        R.string.dashboard_widget_companies,
        isHeaderClickable = true,
        hasMoreItem = true,
        preferredHeight = R.dimen.dashboard_item_small_height
    ),
    NEIGHBORHOOD_RETAILERS(
        R.string.dashboard_widget_retailers,
        isHeaderClickable = true,
        hasMoreItem = true
    ),
    RESTAURANTS(R.string.dashboard_widget_restaurants, isHeaderClickable = true, hasMoreItem = true),
    LUNCHMENU(R.string.dashboard_widget_lunchMenu, isHeaderClickable = true),
    METRICS(R.string.dashboard_widget_metrics),
    GALLERY(null),
    ABOUT_GUIDES(R.string.dashboard_widget_guides, isHeaderClickable = true),
    ABOUT_APP(R.string.dashboard_widget_aboutApp),
    ABOUT_BUILDINGS(R.string.dashboard_widget_aboutBuildings),
    ABOUT_CONTACTS(R.string.dashboard_widget_contacts),
    ABOUT_DOCUMENTS(R.string.dashboard_widget_documents)
}
