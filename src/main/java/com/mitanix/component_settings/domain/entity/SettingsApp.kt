/*
 * Holds the app section of the settings: one optional minimum Android version string.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsApp(
    val minimalAndroidVersion: String?
)
