/*
 * Holds one reservation frame: required from and to strings, an optional status and an optional
 * list of reservations.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReservationFrameJson(
    val from: String,
    val to: String,
    val status: String?,
    val reservations: List<ReservationJson>?
)
