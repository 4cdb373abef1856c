/*
 * Holds the general settings section: store links, address and contact text, developer name and an
 * anonymization flag. Every field is nullable, so an absent JSON key can stay null.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsGeneral(
    val appFamily: String?,
    val appTagline: String?,
    val appleStoreLink: String?,
    val complexAddress: String?,
    val complexAddressLine1: String?,
    val complexAddressLine2: String?,
    val complexContactPhone: String?,
    val dataStudioReport: String?,
    val developerName: String?,
    val gdprAnonymization: Boolean?,
    val googlePlayLink: String?
)
