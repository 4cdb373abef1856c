/*
 * Request body for editing a forum market, where the forum_market object is required and non-null.
 */
package com.mitanix.component_forum.data.json.request

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EditForumMarketRequestJson(
    val forum_market: MarketJson,
)
