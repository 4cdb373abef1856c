/*
 * Holds the parsed settings modules object. It has one nullable field per module key plus a
 * tutorial map of flags, and a key absent from the input stays null.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SettingsModulesJson(
    val access: AccessSettingsModuleJson?,
    val community: CommunitySettingsModuleJson?,
    val events: BaseSettingsModuleJson?,
    val facility_reports: BaseSettingsModuleJson?,
    val forums_and_market: BaseSettingsModuleJson?,
    val guestbook: GuestbookSettingsModuleJson?,
    val news: BaseSettingsModuleJson?,
    val parking: ParkingSettingsModuleJson?,
    val reservations: BaseSettingsModuleJson?,
    val special_offers: BaseSettingsModuleJson?,
    val transport: BaseSettingsModuleJson?,
    val tutorial: Map<String, Boolean>?
)
