/*
 * Two constants; valueOf accepts only PRODUCT or ASSET exactly and throws IllegalArgumentException
 * for any other string.
 */
package com.mitanix.component_reservation.domain.entity

/**
 * Kind of a reservable item, read from the product's "type" case-insensitively. A PRODUCT (a room)
 * is booked as a whole; an ASSET has a count, and a frame shows how many are still available.
 */
enum class ReservationAssetType {
    PRODUCT,
    ASSET
}
