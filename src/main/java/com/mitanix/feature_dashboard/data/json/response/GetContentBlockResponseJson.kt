/*
 * Holds one optional content block for a response and is converted to and from JSON by Moshi, with
 * @Keep keeping the class through shrinking.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetContentBlockResponseJson(
    val content_block: ContentBlockJson?,
)
