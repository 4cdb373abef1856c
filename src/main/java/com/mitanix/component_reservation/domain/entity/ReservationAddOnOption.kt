/*
 * Serializable value holding an add-on option's nullable id and label.
 */
package com.mitanix.component_reservation.domain.entity

import java.io.Serializable

data class ReservationAddOnOption(
    val id: Int?,
    val label: String?
) : Serializable
