/*
 * Supplies the base repository's fetch with up to 50 transports for the signed-in user. Each JSON
 * item is mapped with PublicTransportMapper and the list is ordered by departure time.
 */
package com.mitanix.component_public_transport.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_public_transport.data.api.PublicTransportApi
import com.mitanix.component_public_transport.data.json.entity.PublicTransportJson
import com.mitanix.component_public_transport.data.json.response.GetPublicTransportResponseJson
import com.mitanix.component_public_transport.data.mapper.PublicTransportMapper
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import org.koin.core.component.inject

/**
 * Repository for public transports shown on the dashboard
 */
class PublicTransportDashboardRepository : BaseFetchMemoryListRepository<PublicTransport, PublicTransportJson>(PublicTransportMapper) {

    private val api: PublicTransportApi by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    override val limit: Int
        get() = 50

    /**
     * Fetch the public transports from the api, sorted by departure time
     */
    override fun fetch(): List<PublicTransport>? {
        var list: List<PublicTransport>? = null
        // sortedBy puts transports with a null departureTime before all timed ones, because Kotlin
        // compares null as the smallest value.
        api.getPublicTransports(limit).fetch(
                signedInUserRepository.signedUserUuid
        ) { publicTransportResponse: GetPublicTransportResponseJson ->
            list = publicTransportResponse.transports
                    .mapNotNull { fromJson(it) }
                    .sortedBy { it.departureTime }
        }
        // An empty list is returned as null, the same result as when the callback never assigned
        // the list.
        return if (!list.isNullOrEmpty()) list else null
    }

}
