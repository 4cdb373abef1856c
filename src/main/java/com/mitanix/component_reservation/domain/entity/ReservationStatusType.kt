/*
 * Five frame states with no data of their own. FREE is declared first, with ordinal 0. Each
 * constant's name() string is what name-based matching compares, so renaming a constant changes
 * which text it matches.
 */
package com.mitanix.component_reservation.domain.entity

/**
 * Status of a reservation frame. ReservationFrameMapper matches the API's status text against
 * these names case-insensitively ("free" gives FREE) and falls back to FREE. RESERVED is a frame
 * taken by a reservation; the SYSTEM_BUFFER_* frames are the preparation and cleaning buffers the
 * backend puts around a reservation.
 */
enum class ReservationStatusType {
    FREE,
    RESERVED,
    BLOCKED,
    SYSTEM_BUFFER_BEFORE,
    SYSTEM_BUFFER_AFTER
}
