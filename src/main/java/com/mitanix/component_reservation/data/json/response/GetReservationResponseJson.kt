/*
 * Wraps the single reservation product returned by the API as one required, non-null property.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetReservationResponseJson(
    val reservations_product: ReservationProductJson
)
