/*
 * Converts the access-module JSON into AccessSettingsModule. Flags are copied as they are, the
 * lock code text becomes a list of integers, and the card provider text is resolved to a
 * CardProvider constant.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.AccessSettingsModuleJson
import com.mitanix.component_settings.domain.entity.AccessSettingsModule
import eu.dralania.sharryaccess.domain.entity.CardProvider

object AccessSettingsModuleMapper : BaseMapper<AccessSettingsModule, AccessSettingsModuleJson> {

    override fun fromJson(json: AccessSettingsModuleJson) = with(json) {
        AccessSettingsModule(
            acsPhotoEnabled = acs_photo_enabled,
            enabled = enabled,
            // lock codes 1 and 2 are always appended to the configured ones
            lockCodes = (lock_code?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.map { it.toInt() }?.toMutableList() ?: mutableListOf()).apply {
                addAll(listOf(1, 2))
            },
            cardsProvider = if (cards_provider?.uppercase() in CardProvider.values().map { it.toString() }) {
                cards_provider?.uppercase()?.let { CardProvider.valueOf(it) }
            } else null,
            elevatorsPrecallEnabled = elevators_precall_enabled,
            elevatorsPrecallDefault = elevators_precall_default
        )
    }

    override fun toJson(entity: AccessSettingsModule): AccessSettingsModuleJson = throw NotImplementedError()
}
