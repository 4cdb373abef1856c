/*
 * Holds the single reservation object returned when a reservation is created, mapped from JSON.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateReservationResponseJson(
    val reservation: ReservationJson
)
