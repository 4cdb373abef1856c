/*
 * Loads one neighbour company's detail into a memory-backed repository keyed by company and
 * location. The default entity comes from the company with the same id in the neighbours companies
 * list repository for that location. fetch returns the API's detail response, mapped through
 * CompanyMapper.
 */
package com.mitanix.feature_neighbours.data

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.mapper.CompanyMapper
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.component_neighbours.data.api.NeighboursApi
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NeighboursCompanyRepository(private val companyId: Long, private val locationId: Long) :
    BaseFetchMemoryRepository<Company, CompanyJson>(CompanyMapper) {

    private val apiDelegate = inject<NeighboursApi>()
    private val api by apiDelegate
    /**
     * If this list has no value yet or holds no company with companyId, defaultEntity is null.
     */
    private val listRepositoryDelegate = inject<NeighboursCompaniesListRepository> { parametersOf(locationId, false) }
    private val listRepository by listRepositoryDelegate

    // Looked up once, when the repository is created
    override val defaultEntity: Company? = listRepository.list.value?.firstOrNull { it.id == companyId }

    /**
     * company stays null unless fetch invokes the block, and the caller then gets null.
     */
    override fun fetch(): Company? {
        var company: Company? = null
        api.getNeighboursCompanyDetail(companyId).fetch { company = fromJson(it.company) }
        return company

    }
}
