/*
 * Latitude and longitude pair from JSON; either value may be null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GpsJson(
    val lat: Double?,
    val lng: Double?
)
