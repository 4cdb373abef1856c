/*
 * Converts `StreamItemJson` objects to and from JSON with Moshi. Each nested payload (news,
 * market, offer, post) goes to a delegate adapter that is fetched once from the given `Moshi`
 * instance. Both `id` and `type` are required, while the label and all four payloads are optional.
 * Nothing here checks `type` against which payload is present, so any combination of payloads can
 * be read or written.
 */
package com.mitanix.component_forum.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamItemJsonJsonAdapter(moshi: Moshi) : JsonAdapter<StreamItemJson>() {
    /**
     * `selectName` returns these positions, 0 for "id" through 6 for "forum_post", and the
     * branches in `fromJson` depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
            "datetime_label", "news", "forum_market", "offer", "forum_post")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This is a separate non-null delegate from `datetimeLabelAdapter` because `type` is required
     * and its null result is turned into an error.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val datetimeLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "datetime_label")

    private val newsAdapter: JsonAdapter<NewsJson?> = moshi.adapter(NewsJson::class.java,
            emptySet(), "news")

    private val forumMarketAdapter: JsonAdapter<MarketJson?> = moshi.adapter(MarketJson::class.java,
            emptySet(), "forum_market")

    private val offerAdapter: JsonAdapter<SpecialOfferJson?> = moshi.adapter(SpecialOfferJson::class.java,
            emptySet(), "offer")

    private val forumPostAdapter: JsonAdapter<PostJson?> = moshi.adapter(PostJson::class.java,
            emptySet(), "forum_post")

    /**
     * The capacity is 21 for the prefix, 14 for the class name and 1 for the parenthesis, 36 in
     * all.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StreamItemJson").append(')')
    }
    /**
     * For example, `{"id":5,"type":"news","extra":1}` skips "extra" through the -1 branch and
     * yields id 5, type "news" and null for everything else; `{"id":5}` completes the loop and
     * then fails on the missing type.
     */
    override fun fromJson(reader: JsonReader): StreamItemJson {
        reader.beginObject()
        var id: Long? = null
        var type: String? = null
        var datetimeLabel: String? = null
        var news: NewsJson? = null
        var forumMarket: MarketJson? = null
        var offer: SpecialOfferJson? = null
        var forumPost: PostJson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // An explicit `"type": null` fails immediately, while an absent type key fails
                // only after `endObject`.
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> datetimeLabel = datetimeLabelAdapter.fromJson(reader)
                // Each payload slot is filled independently, so more than one may be set, and a
                // later duplicate key replaces the earlier payload.
                3 -> news = newsAdapter.fromJson(reader)
                4 -> forumMarket = forumMarketAdapter.fromJson(reader)
                5 -> offer = offerAdapter.fromJson(reader)
                6 -> forumPost = forumPostAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
            
        }
        reader.endObject()
        return StreamItemJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                datetime_label = datetimeLabel,
                news = news,
                forum_market = forumMarket,
                offer = offer,
                forum_post = forumPost
        )
    }

    /**
     * A null value is rejected. Nullable output must go through `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value: StreamItemJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are written in this fixed order, and null properties are passed to their
        // delegates as well.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("datetime_label")
        datetimeLabelAdapter.toJson(writer, value.datetime_label)
        writer.name("news")
        newsAdapter.toJson(writer, value.news)
        writer.name("forum_market")
        forumMarketAdapter.toJson(writer, value.forum_market)
        writer.name("offer")
        offerAdapter.toJson(writer, value.offer)
        writer.name("forum_post")
        forumPostAdapter.toJson(writer, value.forum_post)
        writer.endObject()
    }
}
