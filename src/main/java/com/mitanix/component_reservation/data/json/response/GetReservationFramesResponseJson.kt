/*
 * Carries the list of reservation frames from a response; the list is null when its key is absent
 * or null.
 */
package com.mitanix.component_reservation.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetReservationFramesResponseJson(
    val reservations_frames: List<ReservationFrameJson>?
)
