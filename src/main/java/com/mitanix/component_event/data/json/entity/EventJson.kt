/*
 * Holds one event as read from JSON; only id is required, and images, author and source default to
 * null when their keys are absent.
 */
package com.mitanix.component_event.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * Property names must match the JSON keys, and Keep stops shrinking tools from removing or
 * renaming the class.
 */
@JsonClass(generateAdapter = true)
@Keep
data class EventJson(
    val id: Long,
    val name: String?,
    val description: String?,
    val date_from: String?,
    val date_to: String?,
    val date_humanized: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val place_name: String?,
    val address: AddressJson?,
    val gps: GpsJson?,
    val images: List<ImageJson>? = null,
    val author: AuthorJson? = null,
    val source: String? = null
)
