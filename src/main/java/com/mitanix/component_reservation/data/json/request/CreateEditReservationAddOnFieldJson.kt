/*
 * Request payload for one add-on field: an id, a value of any JSON type, and optional nested
 * fields of the same shape.
 */
package com.mitanix.component_reservation.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class CreateEditReservationAddOnFieldJson(
    val id: Int,
    val value: Any?,
    val fields: List<CreateEditReservationAddOnFieldJson>? = null
)
