/*
 * Parses and writes CreateForumPostResponseJson as a JSON object with one required key,
 * forum_post, and delegates the post itself to the PostJson adapter from Moshi. Reading goes
 * through the keys in order, keeps the last forum_post, discards the rest and requires a non-null
 * post at the end. Writing emits only that key.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateForumPostResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateForumPostResponseJson>() {

    /**
     * forum_post is matched as index 0, and unmatched keys return -1.
     */
    private val nameOptions = JsonReader.Options.of("forum_post")

    private val postAdapter: JsonAdapter<PostJson> = moshi
        .adapter(PostJson::class.java, emptySet(), "forum_post")


    override fun fromJson(reader: JsonReader): CreateForumPostResponseJson {
        var forum_post: PostJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // A JSON null for forum_post is rejected here rather than stored.
                0 -> forum_post = postAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "forum_post",
                        "forum_post", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values, so extra fields from
                    // the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key was absent, for example in {}, the post is still null and missingProperty is
        // thrown.
        forum_post?.let {
            return CreateForumPostResponseJson(
                it
            )
        } ?: throw Util.missingProperty("forum_post", "forum_post", reader)
    }

    /**
     * A null value is refused because the output always needs a forum_post object.
     */
    override fun toJson(writer: JsonWriter, value_: CreateForumPostResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forum_post")
        this.postAdapter.toJson(writer, value_.forum_post)
        writer.endObject()
    }

    /**
     * The text names the target type, which helps identify this adapter in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CreateForumPostResponseJson" + ')'
    }


}
