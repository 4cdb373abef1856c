/*
 * Fetches the neighbours location list from the API and maps each location JSON to a Location
 * through LocationMapper for the memory-backed list repository.
 */
package com.mitanix.feature_neighbours.data

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.mapper.LocationMapper
import com.mitanix.baseapp.domain.entity.Location
import com.mitanix.component_neighbours.data.api.NeighboursApi
import org.koin.core.component.inject

class NeighboursLocationListRepository : BaseFetchMemoryListRepository<Location, LocationJson>(LocationMapper) {

    private val apiDelegate = inject<NeighboursApi>()
    private val api by apiDelegate

    override fun fetch(): List<Location>? {
        var locations: List<Location>? = null
        // Entries that fromJson maps to null are dropped, and if the block never runs the result
        // is null, not an empty list.
        api.getNeighbourLocationsList().fetch { locations = it.locations.mapNotNull { fromJson(it) } }
        return locations
    }
}
