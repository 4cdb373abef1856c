/*
 * Turns the settings data response into Settings by giving each of its three sections to its own
 * mapper. A missing section stays null in the result rather than failing.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.response.SettingsDataResponseJson
import com.mitanix.component_settings.domain.entity.Settings

object SettingsMapper : BaseMapper<Settings, SettingsDataResponseJson> {

    override fun fromJson(json: SettingsDataResponseJson) = Settings(
        general = json.general?.let { SettingsGeneralMapper.fromJson(it) },
        app = json.app?.let { SettingsAppMapper.fromJson(it) },
        modules = json.modules?.let { SettingsModulesMapper.fromJson(it) }
    )

    override fun toJson(entity: Settings): SettingsDataResponseJson = throw NotImplementedError()
}
