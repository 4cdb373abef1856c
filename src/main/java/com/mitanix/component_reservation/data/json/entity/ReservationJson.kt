/*
 * Holds one reservation parsed from JSON: two date strings, an id, its frames, and an optional
 * product, company and user.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReservationJson(
    val date_from: String,
    val id: Long,
    val reservations_frames: List<ReservationFrameJson>,
    val reservations_product: ReservationProductJson?,
    val date_to: String,
    val company: ReservationFrameCompanyOrUserJson?,
    val user: ReservationFrameCompanyOrUserJson?
)
