/*
 * Serializes EditForumMarketRequestJson as an object with one required "forum_market" key, and
 * hands the nested value to the MarketJson adapter obtained from Moshi. fromJson skips
 * unrecognized keys and throws if the key holds null or never appears, so a returned value always
 * has a market. toJson rejects a null request.
 */
package com.mitanix.component_forum.data.json.request

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditForumMarketRequestJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditForumMarketRequestJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("forum_market")

    private val forumMarketAdapter: JsonAdapter<MarketJson> =
        moshi.adapter(MarketJson::class.java, emptySet(), "forum_market")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("EditForumMarketRequestJson").append(')')
    }

    override fun fromJson(reader: JsonReader): EditForumMarketRequestJson {
        var forum_market: MarketJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for forum_market is rejected here rather than left to the
                // missing-property check, so the two failures report different errors.
                0 -> forum_market = forumMarketAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "forum_market", "forum_market", reader
                )

                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditForumMarketRequestJson(
            forum_market = forum_market ?: throw Util.missingProperty(
                "forum_market", "forum_market", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditForumMarketRequestJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forum_market")
        forumMarketAdapter.toJson(writer, value_.forum_market)
        writer.endObject()
    }
}
