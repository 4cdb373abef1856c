/*
 * Holds the general settings object read from and written to JSON; each property name matches its
 * JSON key exactly.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a missing or null key gives null rather than a parse error.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SettingsGeneralJson(
    val app_family: String?,
    val app_tagline: String?,
    val apple_store_link: String?,
    val complex_address: String?,
    val complex_address_line_1: String?,
    val complex_address_line_2: String?,
    val complex_contact_phone: String?,
    val data_studio_report: String?,
    val developer_name: String?,
    val gdpr_anonymization: Boolean?,
    val google_play_link: String?
)
