/*
 * Holds one reservable product as read from JSON, with property names equal to the JSON keys; only
 * id is non-null, so every other key may be absent or null.
 */
package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * Keep stops code shrinking from removing or renaming this class, which Moshi reaches by
 * reflection.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ReservationProductJson(
    val id: Long,
    val images: List<ImageJson>?,
    val location: String?,
    val max_reservation_before: Int?,
    val name: String?,
    val next_available_frame: ReservationFrameJson?,
    val status: String?,
    val week_status: String?,
    val type: String?,
    val count: Int?,
    val time_from: String?,
    val time_to: String?,
    val company: ReservationCompanyJson?,
    val is_additional_info_required: Boolean?,
    val additional_info_question: String?,
    val is_sensitive: Boolean?,
    val fields: List<ReservationAddOnFieldJson>?,
    val annotation: String?,
    val is_bookable: Boolean?
)
