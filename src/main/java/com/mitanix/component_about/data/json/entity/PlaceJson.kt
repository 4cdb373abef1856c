/*
 * Describes one place read from JSON, covering its contact details, address, GPS position,
 * categories, images and flags. Moshi generates the adapter and uses each property name, including
 * the snake_case ones, as its JSON key.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * Only id, name, gps and icon are non-null, and every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
@Keep
 data class PlaceJson(
    val id: Long,
    val name: String,
    val content: String?,
    val annotation: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val address: AddressJson?,
    val gps: GpsJson,
    val places_categories: List<PlaceCategoryJson>?,
    val is_open: Boolean?,
    val icon: String,
    val distance: String?,
    val enabled: Boolean?,
    val facebook: String?,
    val retailer: Boolean?,
    val images: List<ImageJson>?
)
