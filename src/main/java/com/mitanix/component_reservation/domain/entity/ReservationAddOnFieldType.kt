/*
 * Five constants with no data; valueOf needs the exact upper-case name, so a lower-case string
 * must be converted before matching.
 */
package com.mitanix.component_reservation.domain.entity

/**
 * Input kind of an add-on field of a reservation, read from the field's "type"
 * case-insensitively ("text_field" gives TEXT_FIELD); each kind gets its own view in the
 * additional-info screen.
 */
enum class ReservationAddOnFieldType {
    TEXT_FIELD,
    NUMBER_FIELD,
    TEXT_AREA,
    LISTBOX,
    TOGGLE
}
