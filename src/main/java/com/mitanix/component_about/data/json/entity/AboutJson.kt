/*
 * The top-level about data: the building, the architect, a separate gallery and a list of facts,
 * each of which may be null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AboutJson(
    val about_building: AboutBuildingJson?,
    val architect: AboutArchitectJson?,
    val gallery: List<ImageJson>?,
    val facts: List<AboutFactJson>?
)
