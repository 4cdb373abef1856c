/*
 * Holds one page of forum comments with its paging data; the adapter requires both fields to be
 * present and non-null.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetForumCommentListResponseJson(
    val paging: PagingJson,
    val comments: List<ForumCommentJson>
)
