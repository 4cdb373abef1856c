/*
 * Settings module holding only the enabled flag, which is required in the constructor and
 * forwarded to the base.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunitySettingsModule(
    override val enabled: Boolean?,
) : BaseSettingsModule(enabled)
