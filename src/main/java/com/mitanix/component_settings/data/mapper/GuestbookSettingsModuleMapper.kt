/*
 * Maps the guestbook module JSON to GuestbookSettingsModule by copying its enabled flag.
 * SettingsModulesMapper calls it only when the guestbook section is present.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.GuestbookSettingsModuleJson
import com.mitanix.component_settings.domain.entity.GuestbookSettingsModule

object GuestbookSettingsModuleMapper : BaseMapper<GuestbookSettingsModule, GuestbookSettingsModuleJson> {

    override fun fromJson(json: GuestbookSettingsModuleJson) = GuestbookSettingsModule(enabled = json.enabled)

    override fun toJson(entity: GuestbookSettingsModule): GuestbookSettingsModuleJson = throw NotImplementedError()
}
