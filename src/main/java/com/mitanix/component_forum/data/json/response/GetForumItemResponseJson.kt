/*
 * Item response with four nullable fields, each defaulting to null, so a missing key leaves that
 * field empty instead of failing.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.NewsJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.squareup.moshi.JsonClass

/**
 * Property names double as the JSON keys, so renaming one changes the key that is read and
 * written.
 */
@Keep
@JsonClass(generateAdapter = true)
data class GetForumItemResponseJson(
    val forum_market: MarketJson? = null,
    val offer: SpecialOfferJson? = null,
    val news: NewsJson? = null,
    val forum_post: PostJson? = null
)
