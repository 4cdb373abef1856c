/*
 * Holds one guide attachment parsed from JSON: id is required, and the other four properties
 * default to null when absent.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GuideAttachmentJson(
    val id: Long,
    val file_name: String? = null,
    val rank: Int? = null,
    val file_id: ImageJson? = null,
    val about_guide_id: Int? = null
)
