/*
 * Converts between JSON objects and MarkMarketAsEndedResponseJson. fromJson looks only for
 * forum_market, skips every other key, and decodes the value with the MarketJson adapter; toJson
 * writes that single key back. A null value or an absent key throws a JsonDataException built by
 * Util.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkMarketAsEndedResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<MarkMarketAsEndedResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("forum_market")

  private val marketAdapter: JsonAdapter<MarketJson> = moshi.adapter<MarketJson>(MarketJson::class.java,
      emptySet(), "forum_market")

  /**
   * Capacity 51 equals the length of the built text.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MarkMarketAsEndedResponseJson").append(')')
  }

  override fun fromJson(reader: JsonReader): MarkMarketAsEndedResponseJson {
    var forum_market: MarketJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, while a missing key fails only after endObject.
        0 -> forum_market = marketAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("forum_market", "forum_market", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With duplicates, the last forum_market read is the one used.
    return MarkMarketAsEndedResponseJson(
        forum_market = forum_market ?: throw Util.missingProperty("forum_market", "forum_market",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarkMarketAsEndedResponseJson?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forum_market")
    marketAdapter.toJson(writer, value_.forum_market)
    writer.endObject()
  }
}
