/*
 * Holds the response body for a created forum post, carrying the required forum_post.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateForumPostResponseJson(val forum_post: PostJson)
