/*
 * Maps the general section JSON into SettingsGeneral. SettingsMapper calls it only when the
 * response contains that section.
 */
package com.mitanix.component_settings.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_settings.data.json.entity.SettingsGeneralJson
import com.mitanix.component_settings.domain.entity.SettingsGeneral

object SettingsGeneralMapper : BaseMapper<SettingsGeneral, SettingsGeneralJson> {

    /**
     * Each snake_case JSON field is copied one-to-one into the matching camelCase property. There
     * is no parsing, defaulting or validation, so addresses, links and phone values arrive exactly
     * as the server sent them.
     */
    override fun fromJson(json: SettingsGeneralJson) = SettingsGeneral(
        appFamily = json.app_family,
        appTagline = json.app_tagline,
        appleStoreLink = json.apple_store_link,
        complexAddress = json.complex_address,
        complexAddressLine1 = json.complex_address_line_1,
        complexAddressLine2 = json.complex_address_line_2,
        complexContactPhone = json.complex_contact_phone,
        dataStudioReport = json.data_studio_report,
        developerName = json.developer_name,
        gdprAnonymization = json.gdpr_anonymization,
        googlePlayLink = json.google_play_link
    )

    override fun toJson(entity: SettingsGeneral): SettingsGeneralJson = throw NotImplementedError()
}
