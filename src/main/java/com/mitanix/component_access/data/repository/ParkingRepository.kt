/*
 * Fetches the current user's license plates from ParkingApi and maps each one to a LicensePlate,
 * for a lazily filled list repository.
 */
package com.mitanix.component_access.data.repository

import com.mitanix.base.data.repository.BaseLazyFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_access.data.api.ParkingApi
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.data.mapper.LicensePlateMapper
import com.mitanix.component_access.domain.entity.LicensePlate
import org.koin.core.component.inject

class ParkingRepository : BaseLazyFetchMemoryListRepository<LicensePlate, LicensePlateJson>(
    mapper = LicensePlateMapper
) {
    private val parkingApiLazy = inject<ParkingApi>()
    private val parkingApi get() = parkingApiLazy.value

    override fun fetch(): List<LicensePlate>? {
        var result: List<LicensePlate>? = null

        parkingApi.getMyLicensePlates().fetch {
            // A null license_plates field becomes an empty list, and entries that fromJson maps to
            // null are dropped. For example, three plates with one unmappable give a list of two.
            result = it.license_plates?.mapNotNull { plate -> fromJson(plate) } ?: emptyList()
        }

        return result
    }

    /**
     * Returns null on every call, so this repository adds no items beyond what fetch returns.
     */
    override fun fetchMore(): List<LicensePlate>? {
        return null
    }
}
