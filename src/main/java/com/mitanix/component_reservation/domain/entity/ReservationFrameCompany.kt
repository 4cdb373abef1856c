/*
 * Company identity for frames, with a numeric id and optional name. It is not Serializable.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationFrameCompany(
    val id: Long,
    val name: String?
)
