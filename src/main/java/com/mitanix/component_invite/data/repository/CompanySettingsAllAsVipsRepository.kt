/*
 * Loads one company setting for the company UUID given at construction. fetch calls the
 * Koin-injected InviteApi and maps the response's company_setting through
 * CompanySettingsAllAsVipsMapper, using the inherited fromJson. The result goes to the
 * BaseFetchMemoryRepository base.
 */
package com.mitanix.component_invite.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_invite.data.api.InviteApi
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.mitanix.component_invite.data.json.response.GetCompanySettingsAllAsVipsResponseJson
import com.mitanix.component_invite.data.mapper.CompanySettingsAllAsVipsMapper
import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips
import org.koin.core.component.inject

class CompanySettingsAllAsVipsRepository(private val companyUuid: String) :
        BaseFetchMemoryRepository<CompanySettingsAllAsVips, CompanySettingsAllAsVipsJson>(CompanySettingsAllAsVipsMapper) {

    private val inviteApi: InviteApi by inject()

    /**
     * The callback writes into mappedResult, so the value returned is whatever it assigned before
     * fetch returned. It stays null when the response has no company_setting or when the callback
     * never runs.
     */
    override fun fetch(): CompanySettingsAllAsVips? {
        var mappedResult: CompanySettingsAllAsVips? = null

        inviteApi
            .getCompanySettingsAllAsVips(companyUuid = companyUuid)
            .fetch { response: GetCompanySettingsAllAsVipsResponseJson ->
                mappedResult = response.company_setting
                    ?.let { fromJson(it) }
            }

        return mappedResult
    }

}
