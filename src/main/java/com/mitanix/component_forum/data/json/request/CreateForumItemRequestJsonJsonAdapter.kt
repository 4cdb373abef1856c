/*
 * Reads and writes CreateForumItemRequestJson, and hands the two optional nested objects to the
 * Moshi adapters for PostJson and MarketJson. While reading, a bit mask records which keys
 * appeared. When both appeared, the plain constructor is used. Otherwise the Kotlin
 * default-argument constructor is found by reflection, cached, and called with the mask so that
 * absent properties take their declared defaults.
 */
package com.mitanix.component_forum.data.json.request

import com.mitanix.component_forum.data.json.entity.MarketJson
import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateForumItemRequestJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateForumItemRequestJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("forum_post", "forum_market")

    private val forumPostAdapter: JsonAdapter<PostJson?> =
        moshi.adapter(PostJson::class.java, emptySet(), "forum_post")

    private val forumMarketAdapter: JsonAdapter<MarketJson?> =
        moshi.adapter(MarketJson::class.java, emptySet(), "forum_market")

    /**
     * Volatile so a constructor found on one thread is seen by others; two threads racing only
     * repeat the same lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<CreateForumItemRequestJson>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CreateForumItemRequestJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateForumItemRequestJson {
        var forum_post: PostJson? = null
        var forum_market: MarketJson? = null
        // A cleared bit marks a property that was present in the JSON; set bits fall back to defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted here and still counts as present, clearing
                    // bit 0 just like a real object would.
                    forum_post = forumPostAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    forum_market = forumMarketAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present. Example:
        // sending only forum_post leaves the mask at 0xfffffffe, bit 1 stays set, and the
        // reflective path below gives forum_market its default.
        if (mask == 0xfffffffc.toInt()) {
            return CreateForumItemRequestJson(
                forum_post = forum_post,
                forum_market = forum_market,
            )
        }
        val localConstructor: Constructor<CreateForumItemRequestJson> = this.cachedConstructor ?: CreateForumItemRequestJson::class.java.getDeclaredConstructor(
                PostJson::class.java,
                MarketJson::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.cachedConstructor = it }
        // The trailing null fills the DefaultConstructorMarker parameter, which only serves to
        // keep this synthetic signature distinct from the ordinary constructor.
        return localConstructor.newInstance(
            forum_post,
            forum_market,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateForumItemRequestJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always passed to the writer, and null property values are handed to the
        // property adapters unchanged.
        writer.name("forum_post")
        forumPostAdapter.toJson(writer, value_.forum_post)
        writer.name("forum_market")
        forumMarketAdapter.toJson(writer, value_.forum_market)
        writer.endObject()
    }
}
