/*
 * Holds the minimum Android and iOS versions as nullable strings, stored as given without parsing.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SettingsAppJson
constructor(
    val minimal_android_version: String ?,
    val minimal_ios_version: String?
)
