/*
 * Converts parking occupancy figures from JSON into the domain ParkingSpots by copying the free,
 * occupied, reserved, pool-free and total counts.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.mitanix.component_access.domain.entity.ParkingSpots

object ParkingSpotsMapper : BaseMapper<ParkingSpots, ParkingSpotsJson> {

    /**
     * No check ties the counts together, such as free plus occupied equalling total; they are kept
     * exactly as the JSON holds them.
     */
    override fun fromJson(json: ParkingSpotsJson): ParkingSpots {
        return ParkingSpots(
            free = json.free,
            occupied = json.occupied,
            reserved = json.reserved,
            poolFree = json.pool_free,
            total = json.total
        )
    }

    override fun toJson(entity: ParkingSpots): ParkingSpotsJson = TODO()
}
