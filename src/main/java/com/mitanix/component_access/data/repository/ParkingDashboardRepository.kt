/*
 * Reports parking spot counts for the signed-in user's company. It requests parking spots by that
 * company's uuid, picks the matching company out of the response, and maps its spots_count to
 * ParkingSpots.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.mitanix.component_access.data.mapper.ParkingSpotsMapper
import com.mitanix.component_access.domain.entity.ParkingSpots
import org.koin.core.component.inject

class ParkingDashboardRepository : BaseFetchMemoryRepository<ParkingSpots, ParkingSpotsJson>(
    mapper = ParkingSpotsMapper
) {
    private val accessApiLazy = inject<ParkingApi>()
    private val parkingApi get() = accessApiLazy.value
    private val signedInUserLazy = inject<SignedInUserRepository>()
    private val signedInUser get() = signedInUserLazy.value

    override fun fetch(): ParkingSpots? {
        var result: ParkingSpots? = null

        // No request is made when the signed-in user, their company or its uuid is missing, so
        // result stays null.
        signedInUser.entity.value?.company?.uuid?.let { uuid ->
            parkingApi.getParkingSpots(uuid).fetch { response ->
                // The response lists several companies; only the signed-in user's company counts
                result = response.companies.firstOrNull { it.uuid == uuid }?.spots_count?.let { fromJson(it) }
            }
        }
        // Also null when the response has no company with this uuid or that company's spots_count
        // is null.
        return result
    }
}
