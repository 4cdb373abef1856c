/*
 * Holds one contact read from JSON: a required numeric id plus optional text fields and an image,
 * all defaulting to null.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true,
)
data class ContactJson(
    val id: Long,
    val name: String? = null,
    val description: String? = null,
    val profession: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val image: ImageJson? = null,
)
