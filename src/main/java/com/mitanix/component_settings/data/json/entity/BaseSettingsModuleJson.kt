/*
 * Shared base for settings modules, carrying the nullable enabled flag that subclasses override.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class BaseSettingsModuleJson(open val enabled: Boolean?)
