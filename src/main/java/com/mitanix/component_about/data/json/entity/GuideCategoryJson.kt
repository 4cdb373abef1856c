/*
 * A guide category with a required id and name and an optional list of guides.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GuideCategoryJson(
    val id: Int,
    val name: String,
    val guides: List<GuideJson>?
)
