/*
 * Each constant bundles a deep link name with the label strings and the icon of one launcher
 * shortcut.
 */
package com.mitanix.baseapp.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mitanix.baseapp.R

/**
 * Launcher shortcuts; [typeName] is the deep link name of the destination in the navigation graph.
 */
enum class DeepLinkType(
    val typeName: String,
    @StringRes val shortLabelResId: Int,
    @StringRes val longLabelResId: Int,
    @DrawableRes val iconResId: Int
) {
    /**
     * typeName is a plain string, so the compiler does not check it against the navigation graph.
     */
    CREATE_FORUM_POST(
        "createForumItem",
        R.string.shortcut_label_create_forum_post,
        R.string.shortcut_label_create_forum_post_long,
        R.drawable.ic_shortcut_forum_post
    ),
    CREATE_FACILITY_REPORT(
        "createReport",
        R.string.shortcut_label_create_facility_report,
        R.string.shortcut_label_create_facility_report_long,
        R.drawable.ic_shortcut_facility_report
    ),
    INVITE_GUEST(
        "inviteGuest",
        R.string.shortcut_label_invite_guest,
        R.string.shortcut_label_invite_guest_long,
        R.drawable.ic_shortcut_invite_guest
    )
}
