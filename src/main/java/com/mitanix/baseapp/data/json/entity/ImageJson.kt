/*
 * Image record from JSON with optional id, url and thumbnail pattern, each defaulting to null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageJson(
    val id: Long? = null,
    val url: String? = null,
    val thumbnail_pattern: String? = null
)
