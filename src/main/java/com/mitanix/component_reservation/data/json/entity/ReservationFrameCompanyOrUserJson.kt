package com.mitanix.component_reservation.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Holds a name and a uuid, both nullable, read from and written to JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ReservationFrameCompanyOrUserJson(
    val name: String?,
    val uuid: String?
)
