/*
 * Converts a company-settings JSON entity into the domain CompanySettingsAllAsVips by copying
 * module, key and value one to one, with no parsing or defaults; toJson throws
 * NotImplementedError, so only the read direction can be used.
 */
package com.mitanix.component_invite.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips

object CompanySettingsAllAsVipsMapper :
        BaseMapper<CompanySettingsAllAsVips, CompanySettingsAllAsVipsJson> {
    override fun fromJson(json: CompanySettingsAllAsVipsJson): CompanySettingsAllAsVips {
        return CompanySettingsAllAsVips(
                module = json.module,
                key = json.key,
                value = json.value
        )
    }

    override fun toJson(entity: CompanySettingsAllAsVips): CompanySettingsAllAsVipsJson {
        throw NotImplementedError()
    }

}
