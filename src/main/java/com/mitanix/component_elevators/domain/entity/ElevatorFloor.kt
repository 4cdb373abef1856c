/*
 * Holds an id, a name, an array of floor ids and a featured flag that defaults to false, converted
 * to and from JSON through Moshi.
 */
package com.mitanix.component_elevators.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElevatorFloor(
    var id: Long,
    val name: String,
    val availableFloorIds: Array<Long>,

    var isFeatured: Boolean = false
) {
    companion object {
        const val ELEVATOR_FLOOR_ID = "elevator_floor_id"
    }
}
