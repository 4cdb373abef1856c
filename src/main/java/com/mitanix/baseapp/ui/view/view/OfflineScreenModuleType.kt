/*
 * Lists, for each module, the string and icon resources an offline or restricted screen shows.
 * Each entry has a title, then an optional icon, message and action for the need-login and
 * need-verify states, an icon and message for verify-waiting and for no-permission, and an offline
 * message and action. The offline message and action default to the shared connection-error and
 * retry strings. A null field marks a state for which the module supplies no content.
 */
package com.mitanix.baseapp.ui.view.view

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.baseapp.R

/**
 * Titles, messages, actions and icons of the offline screen for each module and login state.
 */
enum class OfflineScreenModuleType(
    @StringRes val titleStringId: Int,
    @AttrRes val needLoginIconDrawableId: Int? = null,
    @StringRes val needLoginMessageStringId: Int? = null,
    @StringRes val needLoginActionStringId: Int? = null,
    @AttrRes val needVerifyIconDrawableId: Int? = null,
    @StringRes val needVerifyMessageStringId: Int? = null,
    @StringRes val needVerifyActionStringId: Int? = null,
    @AttrRes val verifyWaitingIconDrawableId: Int? = null,
    @StringRes val verifyWaitingMessageStringId: Int? = null,
    @DrawableRes val noPermissionIconDrawableId: Int? = null,
    @StringRes val noPermissionMessageStringId: Int? = null,
    @StringRes val offlineStateMessageStringId: Int = R.string.global_error_connectionError,
    @StringRes val offlineStateActionStringId: Int = R.string.global_action_retry
) {
    /**
     * Arguments follow the constructor order. Verify-waiting has no action slot, so the fourth
     * drawable is noPermissionIconDrawableId and the last string is noPermissionMessageStringId.
     * Both offline fields keep their defaults.
     */
    FORUM(
        R.string.forum_label_forum,
        R.drawable.ic_sign_in_account_disabled,
        R.string.forum_unlogged_label_needLogin,
        R.string.forum_unlogged_action_login,
        R.drawable.ic_sign_in_account_disabled,
        R.string.forum_unverified_label_needVerify,
        R.string.forum_unlogged_action_verify,
        R.drawable.ic_sign_in_account_disabled,
        R.string.forum_unverified_label_verifyWaiting,
        R.drawable.ic_sign_in_account_disabled,
        R.string.forum_noPermissions_label_noPermissions
    ),


    /**
     * Only the title is given. Every login, verify and permission field stays null, so the entry
     * has content only for the offline state.
     */
    EVENT(
        titleStringId = R.string.events_label_events
    ),


    //GENERIC
    TERMS_AND_CONDITIONS(
        titleStringId = R.string.about_app_label_terms
    ),


    /**
     * This entry sets only the title, like EVENT, and uses the default offline fields.
     */
    PRIVACY_POLICY(
        titleStringId = R.string.agreement_detail_new_title
    ),


    /**
     * Uses the same positional layout as FORUM, with invitations strings and one disabled-account
     * icon in all four icon slots.
     */
    INVITATIONS(
        R.string.invitations_label_invitations,
        R.drawable.ic_sign_in_account_disabled,
        R.string.invitations_unlogged_label_needLogin,
        R.string.invitations_unlogged_action_login,
        R.drawable.ic_sign_in_account_disabled,
        R.string.invitations_unverified_label_needVerify,
        R.string.invitations_unlogged_action_verify,
        R.drawable.ic_sign_in_account_disabled,
        R.string.invitations_unverified_label_verifyWaiting,
        R.drawable.ic_sign_in_account_disabled,
        R.string.invitations_noPermissions_label_noPermissions
    ),

    /**
     * Uses the same layout as FORUM, with the report module's own strings.
     */
    REPORT(
        R.string.report_label_report,
        R.drawable.ic_sign_in_account_disabled,
        R.string.report_unlogged_label_needLogin,
        R.string.report_unlogged_action_login,
        R.drawable.ic_sign_in_account_disabled,
        R.string.report_unverified_label_needVerify,
        R.string.report_unlogged_action_verify,
        R.drawable.ic_sign_in_account_disabled,
        R.string.report_unverified_label_verifyWaiting,
        R.drawable.ic_sign_in_account_disabled,
        R.string.report_noPermissions_label_noPermissions
    ),

    /**
     * Uses the same layout again; only the reservation strings differ.
     */
    RESERVATION(
        R.string.reservation_label_title,
        R.drawable.ic_sign_in_account_disabled,
        R.string.reservation_unlogged_label_needLogin,
        R.string.reservation_unlogged_action_login,
        R.drawable.ic_sign_in_account_disabled,
        R.string.reservation_unverified_label_needVerify,
        R.string.reservation_unlogged_action_verify,
        R.drawable.ic_sign_in_account_disabled,
        R.string.reservation_unverified_label_verifyWaiting,
        R.drawable.ic_sign_in_account_disabled,
        R.string.reservation_noPermissions_label_noPermissions
    )
}
