/*
 * Holds the response body for an edited forum market, with one required forum_market object.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EditForumMarketResponseJson(
        val forum_market: MarketJson
)
