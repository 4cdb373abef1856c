/*
 * Models a response carrying an optional list of content blocks and a required paging object,
 * converted to and from JSON by Moshi.
 */
package com.mitanix.feature_dashboard.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetContentBlockListResponseJson(
    val content_blocks: List<ContentBlockJson>?,
    val paging: PagingJson
)
