/*
 * Converts between JSON objects and GetForumItemResponseJson with Moshi. fromJson reads the four
 * known keys in any order through one adapter per field, skips unknown keys, and records in a
 * bitmask which keys appeared. The mask then picks either the plain constructor or a reflective
 * call to the Kotlin defaults constructor. toJson writes the four fields back in a fixed order.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.NewsJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.mitanix.component_forum.data.json.entity.SpecialOfferJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetForumItemResponseJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GetForumItemResponseJson>() {
  /**
   * The order of names here fixes the indices selectName returns: 0 forum_market, 1 offer, 2 news,
   * 3 forum_post.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forum_market", "offer", "news",
      "forum_post")

  private val marketAdapter: JsonAdapter<MarketJson> = moshi.adapter<MarketJson>(MarketJson::class.java,
      emptySet(), "forum_market")

  private val nullableSpecialOfferJsonAdapter: JsonAdapter<SpecialOfferJson?> =
      moshi.adapter<SpecialOfferJson?>(SpecialOfferJson::class.java, emptySet(), "offer")

  private val nullableNewsJsonAdapter: JsonAdapter<NewsJson?> =
      moshi.adapter<NewsJson?>(NewsJson::class.java, emptySet(), "news")

  private val forumPostAdapter: JsonAdapter<PostJson> = moshi.adapter<PostJson>(PostJson::class.java,
      emptySet(), "forum_post")

  @Volatile
  private var constructorRef: Constructor<GetForumItemResponseJson>? = null

  /**
   * Capacity 46 is the exact length of the text built.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetForumItemResponseJson").append(')')
  }

  override fun fromJson(reader: JsonReader): GetForumItemResponseJson {
    var forum_market: MarketJson? = null
    var offer: SpecialOfferJson? = null
    var news: NewsJson? = null
    var forum_post: PostJson? = null
    // Bit i stays set while parameter i has not been read; starting at -1 means every bit starts
    // set.
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, and its mask bit is already clear.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          forum_market = marketAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          offer = nullableSpecialOfferJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          news = nullableNewsJsonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          forum_post = forumPostAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are all cleared, so every key was present. If only news
    // and forum_post appear, mask0 ends as 0xfffffff3, and the set bits 0 and 1 tell the defaults
    // constructor to use defaults for forum_market and offer.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      GetForumItemResponseJson(
        forum_market = forum_market,
        offer = offer,
        news = news,
        forum_post = forum_post
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetForumItemResponseJson> =
          this.constructorRef ?: GetForumItemResponseJson::class.java.getDeclaredConstructor(
          MarketJson::class.java, SpecialOfferJson::class.java, NewsJson::class.java,
          PostJson::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask and a null marker follow the four values, in the order of the parameter types
      // given to getDeclaredConstructor.
      localConstructor.newInstance(
          forum_market, // 0
          offer, // 1
          news, // 2
          forum_post, // 3
          mask0, // 4
          null // 5: DefaultConstructorMarker
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetForumItemResponseJson?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forum_market")
    marketAdapter.toJson(writer, value_.forum_market)

    writer.name("offer")
    nullableSpecialOfferJsonAdapter.toJson(writer, value_.offer)

    writer.name("news")
    nullableNewsJsonAdapter.toJson(writer, value_.news)

    writer.name("forum_post")
    forumPostAdapter.toJson(writer, value_.forum_post)

    writer.endObject()
  }
}
