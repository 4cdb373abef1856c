/*
 * Holds a document record: a required numeric id plus optional text fields and a file, all
 * defaulting to null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DocumentJson(
    val id: Long, val name: String? = null, val description: String? = null, val size: String? = null,
    val mime: String? = null, val file: DocumentFileJson? = null
)
