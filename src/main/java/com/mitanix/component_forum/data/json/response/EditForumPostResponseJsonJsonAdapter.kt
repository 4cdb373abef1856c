/*
 * Converts EditForumPostResponseJson to and from a JSON object whose only key is forum_post. The
 * nested PostJson is delegated to an adapter taken from Moshi at construction. Reading skips
 * unknown keys and throws if forum_post is missing or null. Writing emits that one key.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditForumPostResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditForumPostResponseJson>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("forum_post")

    private val postAdapter: JsonAdapter<PostJson> = moshi.adapter<PostJson>(PostJson::class.java, emptySet(),
            "forum_post")

    /**
     * 47 is the exact output length: 21 for the prefix, plus 25 for the type name, plus 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("EditForumPostResponseJson").append(')')
    }

    override fun fromJson(reader: JsonReader): EditForumPostResponseJson {
        var postForum: PostJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                0 -> {
                    // When a key repeats, each occurrence overwrites the previous value.
                    postForum = this.postAdapter.fromJson(reader)
                    if (postForum == null) {
                        throw Util.unexpectedNull("forum_post", "forum_post", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped, together with whatever value follows them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null was already rejected above, so reaching this point with null means the key
        // never appeared.
        if (postForum == null) {
            throw Util.missingProperty("forum_post", "forum_post", reader)
        }
        return EditForumPostResponseJson(postForum)
    }

    override fun toJson(writer: JsonWriter, value: EditForumPostResponseJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forum_post")
        this.postAdapter.toJson(writer, value.forum_post)
        writer.endObject()
    }
}
