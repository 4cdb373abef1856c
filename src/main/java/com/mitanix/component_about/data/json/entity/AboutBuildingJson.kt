/*
 * Holds the building part of the about data, including an optional gallery list, with every field
 * nullable.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AboutBuildingJson(
    val name: String?,
    val address: String?,
    val gallery: List<ImageJson>?,
    val description: String?
)
