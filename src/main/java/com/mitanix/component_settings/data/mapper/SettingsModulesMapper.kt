/*
 * Builds SettingsModules from the modules section by sending each of its twelve optional entries
 * to a mapper. An entry stays null when the JSON omits it. Seven entries that carry only an
 * enabled flag share BaseSettingsModuleMapper.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsModulesJson
import com.mitanix.component_settings.domain.entity.SettingsModules

object SettingsModulesMapper : BaseMapper<SettingsModules, SettingsModulesJson> {

    /**
     * Each entry is guarded by ?.let, so a missing module does not affect the others. An exception
     * inside a nested mapper, such as a non-numeric lock code in access, aborts the whole mapping.
     */
    override fun fromJson(json: SettingsModulesJson) = SettingsModules(
        access = json.access?.let { AccessSettingsModuleMapper.fromJson(it) },
        community = json.community?.let { CommunitySettingsModuleMapper.fromJson(it) },
        events = json.events?.let { BaseSettingsModuleMapper.fromJson(it) },
        facilityReports = json.facility_reports?.let { BaseSettingsModuleMapper.fromJson(it) },
        forumsAndMarket = json.forums_and_market?.let { BaseSettingsModuleMapper.fromJson(it) },
        guestbook = json.guestbook?.let { GuestbookSettingsModuleMapper.fromJson(it) },
        news = json.news?.let { BaseSettingsModuleMapper.fromJson(it) },
        parking = json.parking?.let { ParkingSettingsModuleMapper.fromJson(it) },
        reservations = json.reservations?.let { BaseSettingsModuleMapper.fromJson(it) },
        specialOffers = json.special_offers?.let { BaseSettingsModuleMapper.fromJson(it) },
        transport = json.transport?.let { BaseSettingsModuleMapper.fromJson(it) },
        tutorial = json.tutorial?.let { TutorialSettingsModuleMapper.fromJson(it) }
    )

    override fun toJson(entity: SettingsModules): SettingsModulesJson = throw NotImplementedError()
}
