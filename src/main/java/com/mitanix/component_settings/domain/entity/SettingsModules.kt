/*
 * Holds one settings payload as one nullable field per feature module. Moshi generates the JSON
 * adapter for it. Every field defaults to null, so any key may be missing from the JSON.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsModules(
    val access: AccessSettingsModule? = null,
    val community: CommunitySettingsModule? = null,
    val events: BaseSettingsModule? = null,
    val facilityReports: BaseSettingsModule? = null,
    val forumsAndMarket: BaseSettingsModule? = null,
    val guestbook: GuestbookSettingsModule? = null,
    val news: BaseSettingsModule? = null,
    val parking: ParkingSettingsModule? = null,
    val reservations: BaseSettingsModule? = null,
    val specialOffers: BaseSettingsModule? = null,
    val transport: BaseSettingsModule? = null,
    val tutorial: TutorialSettingsModule? = null
)
