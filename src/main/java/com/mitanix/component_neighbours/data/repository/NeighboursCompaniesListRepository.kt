/*
 * Loads neighbour companies page by page for a lazy-fetch in-memory list, optionally filtered to
 * one location and optionally in random order. fetch requests the first page with the signed-in
 * user's uuid, and fetchMore requests the page at the current offset. Each reports the response's
 * is_last flag through allFetched and maps companies with fromJson, dropping nulls.
 */
package com.mitanix.component_neighbours.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.mapper.CompanyMapper
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.component_neighbours.data.api.NeighboursApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NeighboursCompaniesListRepository(private val locationId: Int? = null, private val randomOrder: Boolean = false) : BaseLazyFetchMemoryListRepository<Company, CompanyJson>(CompanyMapper), KoinComponent {
    private val neighboursApi: NeighboursApi by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * Page size sent as limit on every request.
     */
    override val limit = 5

    /**
     * A locationId of zero or below is sent as null, so it means no location filter. The result
     * stays null unless the response callback assigns it before return.
     */
    override fun fetch(): List<Company>? {
        var list: List<Company>? = null
        // fetchMore asks for the same list as here, passing the current offset.
        neighboursApi.run {
            (if (randomOrder) getNeighboursCompaniesListOrderByRandom(locationId?.takeIf { it > 0 }, limit = limit) else getNeighboursCompaniesList(locationId?.takeIf { it > 0 }, limit = limit))
                    .fetch(signedInUserRepository.signedUserUuid) { response ->
                        allFetched(response.paging.is_last)

                        list = response.companies.mapNotNull(::fromJson)
                    }
        }
        return list
    }

    override fun fetchMore(): List<Company>? {
        var list: List<Company>? = null
        // Unlike fetch, this passes the offset and calls fetch without the signed-in user's uuid.
        neighboursApi.run {
            (if (randomOrder) getNeighboursCompaniesListOrderByRandom(locationId?.takeIf { it > 0 }, offset, limit = limit) else getNeighboursCompaniesList(locationId?.takeIf { it > 0 }, offset, limit = limit))
                    .fetch { response ->
                        allFetched(response.paging.is_last)

                        list = response.companies.mapNotNull(::fromJson)
                    }
        }
        return list
    }
}
