/*
 * Holds one fact entry as four nullable strings, with value kept as text.
 */
package com.mitanix.component_about.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AboutFactJson(
    val name: String?,
    val unit: String?,
    val value: String?,
    val icon: String?
)
