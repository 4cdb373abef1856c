/*
 * Maps the parking module JSON to ParkingSettingsModule, copying the enabled flag and
 * guest_invitation unchanged. SettingsModulesMapper calls it only for a non-null parking section.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.ParkingSettingsModuleJson
import com.mitanix.component_settings.domain.entity.ParkingSettingsModule

object ParkingSettingsModuleMapper : BaseMapper<ParkingSettingsModule, ParkingSettingsModuleJson> {

    override fun fromJson(json: ParkingSettingsModuleJson) =
        ParkingSettingsModule(enabled = json.enabled, guestInvitation = json.guest_invitation)

    override fun toJson(entity: ParkingSettingsModule): ParkingSettingsModuleJson = throw NotImplementedError()
}
