/*
 * Base for settings modules; enabled defaults to false when it is not supplied.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseSettingsModule(
    open val enabled: Boolean? = false
)
