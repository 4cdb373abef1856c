/*
 * Holds one weather reading for the dashboard: an integer temperature plus two required strings,
 * text and url.
 */
package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WeatherJson(
    val temperature: Int,
    val text: String,
    val url: String,
)
