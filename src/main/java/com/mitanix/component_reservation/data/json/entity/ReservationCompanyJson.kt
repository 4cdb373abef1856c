/*
 * Holds a required Long id and optional name mapped from JSON.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReservationCompanyJson(
    val id: Long,
    val name: String?
)
