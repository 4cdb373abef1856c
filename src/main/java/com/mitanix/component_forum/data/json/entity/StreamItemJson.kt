/*
 * Holds one stream entry, which has a required id and type, an optional datetime label, and
 * nullable news, market, offer and post payloads. `StreamItemJsonJsonAdapter` reads and writes it.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StreamItemJson(
    val id: Long,
    val type: String,
    val datetime_label: String?,
    val news: NewsJson?,
    val forum_market: MarketJson?,
    val offer: SpecialOfferJson?,
    val forum_post: PostJson?
)
