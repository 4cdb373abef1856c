/*
 * Holds one document file from JSON: a required numeric id plus an optional uuid, url and
 * thumbnail pattern.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true,
)
data class DocumentFileJson(
    val id: Long,
    val uuid: String? = null,
    val url: String? = null,
    val thumbnail_pattern: String? = null,
)
