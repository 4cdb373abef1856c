/*
 * Wraps the single reservation returned when one of the caller's reservations is fetched.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetMyReservationResponseJson(
    val reservation: ReservationJson
)
