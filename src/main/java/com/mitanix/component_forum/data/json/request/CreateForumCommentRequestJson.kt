/*
 * Wraps a single ForumCommentJson as the required "comment" property of a Moshi-serialized request
 * body.
 */
package com.mitanix.component_forum.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateForumCommentRequestJson(
    val comment: ForumCommentJson,
)
