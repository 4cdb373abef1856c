/*
 * Lists the dashboard sections. Each entry pairs an API type key with an Android string resource
 * for its title and a separate plain-text title.
 */
package com.mitanix.baseapp.domain.entity

import androidx.annotation.StringRes
import com.mitanix.baseapp.R

enum class DashboardType(
    val apiType: String?,
    @StringRes val slgTitleRes : Int,
    val swpTitleRes : String /* This is not a real string resource ID */
) {
    MAINBOARD("home", R.string.dashboard_toolbar_button_home, "Mainboard"),
    AGENDA("agenda", R.string.dashboard_toolbar_button_home, "Agenda"),
    AMENITIES("amenities",R.string.dashboard_toolbar_button_amenities, "Amenities"),
    ABOUT("about",R.string.about_label_about,"About"),
    PROFILE("profile", R.string.dashboard_toolbar_button_me,"Me"),
    NEIGHBOURHOOD("neighbourhood", R.string.dashboard_label_neighbours, "Neighbourhood"),
}
