/*
 * Holds one place category read from JSON, where id and name are required and description and icon
 * may be null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PlaceCategoryJson(
    val id: Long,
    val name: String,
    val description: String?,
    val icon: String?
)
