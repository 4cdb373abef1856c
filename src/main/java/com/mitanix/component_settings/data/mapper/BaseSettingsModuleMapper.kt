/*
 * Maps a module JSON that has only an enabled flag into BaseSettingsModule. SettingsModulesMapper
 * reuses it for seven modules, including events, news and transport.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.BaseSettingsModuleJson
import com.mitanix.component_settings.domain.entity.BaseSettingsModule

object BaseSettingsModuleMapper : BaseMapper<BaseSettingsModule, BaseSettingsModuleJson> {

    override fun fromJson(json: BaseSettingsModuleJson) = BaseSettingsModule(enabled = json.enabled)

    override fun toJson(entity: BaseSettingsModule): BaseSettingsModuleJson = throw NotImplementedError()
}
