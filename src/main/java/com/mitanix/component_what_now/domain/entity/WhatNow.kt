/*
 * Quick actions shown on the dashboard, each paired with the string resource used as its label.
 */
package com.mitanix.component_what_now.domain.entity

import androidx.annotation.StringRes
import com.mitanix.component_what_now.R

enum class WhatNow(
    @StringRes val labelResId: Int? = null
) {
    INVITE(R.string.dashboard_action_inviteGuest),
    FACILITY_REPORT(R.string.dashboard_action_reportIssue),
    NAVIGATION(R.string.dashboard_action_navigateTo)
}
