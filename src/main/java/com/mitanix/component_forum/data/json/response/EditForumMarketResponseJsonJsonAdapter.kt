/*
 * Reads and writes EditForumMarketResponseJson as a JSON object with one key, forum_market. The
 * nested value is handled by a MarketJson adapter that is looked up from the Moshi instance once,
 * at construction. fromJson scans every key, keeps only forum_market and skips the rest. It then
 * fails if that key was absent or held null. toJson writes the single key back.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditForumMarketResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditForumMarketResponseJson>() {
    /**
     * selectName returns 0 for forum_market and -1 for any other key.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("forum_market")

    private val marketAdapter: JsonAdapter<MarketJson> = moshi.adapter<MarketJson>(MarketJson::class.java, emptySet(),
            "forum_market")

    /**
     * The capacity of 49 matches the output length: 21 for the prefix, 27 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("EditForumMarketResponseJson").append(')')
    }

    override fun fromJson(reader: JsonReader): EditForumMarketResponseJson {
        var marketForum: MarketJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                0 -> {
                    marketForum = this.marketAdapter.fromJson(reader)
                    if (marketForum == null) {
                        // An explicit JSON null is rejected here, so it never reaches the non-null
                        // constructor parameter.
                        throw Util.unexpectedNull("forum_market", "forum_market", reader)
                    }
                }
                -1 -> {
                    // Both the name and its value must be consumed so that the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is read, so the key may appear in any position; if
        // it repeats, the last value wins.
        if (marketForum == null) {
            throw Util.missingProperty("forum_market", "forum_market", reader)
        }
        return EditForumMarketResponseJson(marketForum)
    }

    override fun toJson(writer: JsonWriter, value: EditForumMarketResponseJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forum_market")
        this.marketAdapter.toJson(writer, value.forum_market)
        writer.endObject()
    }
}
