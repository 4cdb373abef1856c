/*
 * Holds one reservation add-on field parsed by a generated Moshi adapter; fields nest recursively,
 * value stays untyped, and parentId is mutable.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReservationAddOnFieldJson (
	val id: Int?,
	val value: Any?,
	val max: Int?,
	val min: Int?,
	val options: List<ReservationAddOnOptionJson>?,
	val type: String?,
	val required: Boolean?,
	val label: String?,
	val fields: List<ReservationAddOnFieldJson>?,
	var parentId: Int? = null
)
