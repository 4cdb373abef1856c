/*
 * Pairs a label with a language id, both optional when parsed from JSON.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReservationLanguageJson(
    val label: String?,
    val language_id: String?
)
