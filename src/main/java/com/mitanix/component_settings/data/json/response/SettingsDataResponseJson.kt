/*
 * Holds the three settings sections, general, app and modules. Each is nullable and defaults to
 * null, so a response may omit any of them.
 */
package com.mitanix.component_settings.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_settings.data.json.entity.SettingsAppJson
import com.mitanix.component_settings.data.json.entity.SettingsGeneralJson
import com.mitanix.component_settings.data.json.entity.SettingsModulesJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SettingsDataResponseJson(
    val general: SettingsGeneralJson? = null,
    val app: SettingsAppJson? = null,
    val modules: SettingsModulesJson? = null
)
