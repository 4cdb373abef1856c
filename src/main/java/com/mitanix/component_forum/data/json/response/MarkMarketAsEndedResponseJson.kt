/*
 * Wraps one required, non-null MarketJson under the forum_market key, read by a Moshi-generated
 * adapter.
 */
package com.mitanix.component_forum.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MarkMarketAsEndedResponseJson(
	val forum_market: MarketJson
)
