/*
 * Reservation request body: a date range, the product id, and optional free text and add-on
 * fields.
 */
package com.mitanix.component_reservation.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReservationRequestJson(
    val date_from: String,
    val date_to: String,
    val reservations_product_id: Long,
    val additional_info_text: String? = null,
    val fields: List<CreateEditReservationAddOnFieldJson>? = null
)
