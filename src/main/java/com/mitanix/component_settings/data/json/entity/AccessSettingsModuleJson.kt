/*
 * Access module settings from the settings response. Every field is nullable so that missing keys
 * parse, and enabled is also handed to the base class.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AccessSettingsModuleJson(
        val acs_photo_enabled: Boolean?,
        override val enabled: Boolean?,
        val lock_code: String?,
        val cards_provider: String?,
        val elevators_precall_enabled: Boolean?,
        val elevators_precall_default: Boolean?
): BaseSettingsModuleJson(enabled)
