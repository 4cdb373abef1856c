/*
 * Parking settings model: the enabled flag, also passed to BaseSettingsModuleJson, plus a nullable
 * guest_invitation flag.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParkingSettingsModuleJson constructor(
    override val enabled: Boolean?,
    val guest_invitation: Boolean?
) : BaseSettingsModuleJson(enabled)
