/*
 * Parking module with nullable enabled and guestInvitation flags; only enabled goes to
 * BaseSettingsModule.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingSettingsModule(
    override val enabled: Boolean?,
    val guestInvitation: Boolean?,
) : BaseSettingsModule(enabled = enabled)
