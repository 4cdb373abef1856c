/*
 * Holds one content block decoded from JSON, where only id and dashboard must be present.
 */
package com.mitanix.feature_dashboard.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs JSON keys with these property names, so the key phone_number keeps its underscore.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ContentBlockJson(
    val id: Long,
    val title: String?,
    val category: String?,
    val perex: String?,
    val body: String?,
    val phone_number: String?,
    val website: String?,
    val email: String?,
    val facebook: String?,
    val dashboard: String,
    val photos: List<ImageJson>?,
    val attachments: List<ContentBlockAttachmentJson>?
)
