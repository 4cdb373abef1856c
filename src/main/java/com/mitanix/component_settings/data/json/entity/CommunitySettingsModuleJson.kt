/*
 * Community settings model whose only field, the nullable enabled flag, is also passed to
 * BaseSettingsModuleJson.
 */
package com.mitanix.component_settings.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommunitySettingsModuleJson constructor(
    override val enabled: Boolean?
) : BaseSettingsModuleJson(enabled)
