/*
 * Holds a guide author parsed from JSON; only id is non-null, and the other three properties have
 * no defaults.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GuideAuthorJson constructor(
    val id: Long,
    val name: String?,
    val company: String?,
    val image: ImageJson?
)
