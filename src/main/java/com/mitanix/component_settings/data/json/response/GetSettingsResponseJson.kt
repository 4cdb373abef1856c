/*
 * Wraps the settings payload that a response carries under its data key.
 */
package com.mitanix.component_settings.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetSettingsResponseJson(
    val data: SettingsDataResponseJson
)
