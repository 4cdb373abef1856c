/*
 * Holds parking spot counts, each nullable and mutable.
 */
package com.mitanix.component_access.domain.entity

data class ParkingSpots(
        var free: Long?,
        var occupied: Long?,
        var reserved: Long?,
        var poolFree: Long?,
        var total: Long?
)
