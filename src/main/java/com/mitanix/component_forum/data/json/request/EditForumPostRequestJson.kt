/*
 * Request body for editing a forum post, carrying one required non-null PostJson.
 */
package com.mitanix.component_forum.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EditForumPostRequestJson(
    val forum_post: PostJson,
)
