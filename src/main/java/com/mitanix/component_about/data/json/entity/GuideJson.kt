/*
 * One guide: a required id, optional text fields, a cover image and attachments; cover_image keeps
 * the JSON key's own spelling.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GuideJson(
    val id: Long,
    val name: String?,
    val type: String?,
    val company: String?,
    val subtitle: String?,
    val text: String?,
    val cover_image: ImageJson?,
    val attachments: List<GuideAttachmentJson>?
)
