/*
 * Converts CreateForumMarketResponseJson to and from a JSON object with the single key
 * forum_market, and delegates the nested value to Moshi's MarketJson adapter. fromJson loops over
 * the object's keys, ignores unknown ones and throws if forum_market is null or never appears.
 * toJson mirrors this with one key.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateForumMarketResponseJsonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreateForumMarketResponseJson>() {

  /**
   * There is only one option, so selectName returns 0 for forum_market and -1 for everything else.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("forum_market")

  private val marketAdapter: JsonAdapter<MarketJson> = moshi
      .adapter(MarketJson::class.java, emptySet(), "forum_market")


  override fun fromJson(reader: JsonReader): CreateForumMarketResponseJson {
    var forum_market: MarketJson? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // When the key repeats, the last value read replaces any earlier one.
        0 -> forum_market = marketAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("forum_market", "forum_market", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For {"id":5,"forum_market":{…}}, the id pair is skipped and forum_market is still
          // read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A body such as {"other":1} reaches this point with forum_market still null and throws
    // missingProperty.
    forum_market?.let {
      return CreateForumMarketResponseJson(it)
    } ?: throw Util.missingProperty("forum_market", "forum_market", reader)
  }

  /**
   * A null argument throws at once, so nothing is written to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: CreateForumMarketResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forum_market")
    this.marketAdapter.toJson(writer, value_.forum_market)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "CreateForumMarketResponseJson" + ')'
  }


}
