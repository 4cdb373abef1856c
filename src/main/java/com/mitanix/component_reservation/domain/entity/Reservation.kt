/*
 * Holds one reservation: its from and to times, its frames, and an optional product, company and
 * user; every field type must also be Serializable for Java serialization to succeed.
 */
package com.mitanix.component_reservation.domain.entity

import java.io.Serializable
import org.joda.time.DateTime

data class Reservation(
    val from: DateTime,
    val id: Long,
    val reservationsFrames: List<ReservationFrame>,
    val reservationsProduct: ReservationProduct?,
    val to: DateTime,
    val company: ReservationFrameCompanyOrUser?,
    val user: ReservationFrameCompanyOrUser?
) : Serializable
