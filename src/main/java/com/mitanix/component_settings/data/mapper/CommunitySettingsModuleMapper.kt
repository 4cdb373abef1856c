/*
 * Maps the community module JSON to CommunitySettingsModule by copying its enabled flag.
 * SettingsModulesMapper calls it only when the community section is present.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.CommunitySettingsModuleJson
import com.mitanix.component_settings.domain.entity.CommunitySettingsModule

object CommunitySettingsModuleMapper : BaseMapper<CommunitySettingsModule, CommunitySettingsModuleJson> {

    override fun fromJson(json: CommunitySettingsModuleJson) = CommunitySettingsModule(enabled = json.enabled)

    override fun toJson(entity: CommunitySettingsModule): CommunitySettingsModuleJson = throw NotImplementedError()
}
