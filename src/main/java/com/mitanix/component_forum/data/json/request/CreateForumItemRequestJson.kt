/*
 * Request body for creating a forum item, carrying an optional post and an optional market, each
 * defaulting to null.
 */
package com.mitanix.component_forum.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateForumItemRequestJson(
    val forum_post: PostJson? = null,
    val forum_market: MarketJson? = null,
)
