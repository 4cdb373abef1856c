/*
 * Loads the detail of the signed-in user's company from CompanyApi and maps its JSON with
 * CompanyDetailMapper for the in-memory base repository. It reads the current user from the
 * injected SignedInUserRepository. A result therefore exists only once that repository holds a
 * user with a company; otherwise fetch returns null.
 */
package com.mitanix.baseapp.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.api.CompanyApi
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.mitanix.baseapp.data.mapper.CompanyDetailMapper
import com.mitanix.baseapp.domain.entity.CompanyDetail
import com.mitanix.baseapp.domain.entity.User
import org.koin.core.component.inject

class CompanyDetailRepository : BaseFetchMemoryRepository<CompanyDetail, CompanyDetailJson>(CompanyDetailMapper) {

    private val companyApi: CompanyApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    override fun fetch(): CompanyDetail? {

        var companyDetail: CompanyDetail? = null

        val user: User? = signedInUserRepository.entity.value
        if (user != null && user.company != null) {

            companyApi
                .getCompanyDetail(user.company.id)
                .fetch { response ->
                    companyDetail = fromJson(response.company)
                }
        }

        return companyDetail
    }
}
