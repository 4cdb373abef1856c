/*
 * Serializable name and uuid pair, where either field may be null.
 */
package com.mitanix.component_reservation.domain.entity

import java.io.Serializable

data class ReservationFrameCompanyOrUser(
    val name: String?,
    val uuid: String?
) : Serializable
