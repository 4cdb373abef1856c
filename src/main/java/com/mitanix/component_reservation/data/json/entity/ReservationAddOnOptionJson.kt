/*
 * Holds one option's nullable id and label, mapped from JSON by Moshi.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReservationAddOnOptionJson(
    val id: Int?,
    val label: String?
)
