/*
 * Pairs each fact icon's string key, held in value, with a drawable resource id.
 */
package com.mitanix.component_about.domain.entity

import androidx.annotation.DrawableRes

import com.mitanix.component_about.R

enum class AboutFactIconType(
    val value: String,
    @DrawableRes
    val iconResId: Int
) {
    ARROW_UP("arrow_up", R.drawable.ic_building_arrow_up),
    STAIRS("stairs", R.drawable.ic_building_building),
    DOUBLE_ARROW("double_arrow", R.drawable.ic_building_maximalize),
    TENANT_FIGURE("tenant_figure", R.drawable.ic_building_users)
}
