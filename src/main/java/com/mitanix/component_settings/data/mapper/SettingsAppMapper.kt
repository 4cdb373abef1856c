/*
 * Maps the app section JSON to SettingsApp, carrying over only the minimal Android version.
 * SettingsMapper calls it when the response has an app section.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsAppJson
import com.mitanix.component_settings.domain.entity.SettingsApp

object SettingsAppMapper : BaseMapper<SettingsApp, SettingsAppJson> {

    override fun fromJson(json: SettingsAppJson) = SettingsApp(minimalAndroidVersion = json.minimal_android_version)

    override fun toJson(entity: SettingsApp): SettingsAppJson = throw NotImplementedError()
}
