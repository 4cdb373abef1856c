/*
 * Serializable company value whose name defaults to null when omitted.
 */
package com.mitanix.component_reservation.domain.entity

import java.io.Serializable

data class ReservationCompany(
    val id: Long,
    val name: String? = null
) : Serializable
