/*
 * Maps EditForumPostRequestJson to and from a JSON object whose only required key is forum_post,
 * and hands the nested value to Moshi's PostJson adapter. fromJson reads every key, keeps
 * forum_post and rejects it if it is null or absent. toJson writes that single key back.
 */
package com.mitanix.component_forum.data.json.request

import com.mitanix.component_forum.data.json.entity.PostJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditForumPostRequestJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditForumPostRequestJson>() {

    /**
     * selectName returns 0 for forum_post and -1 for any other key.
     */
    private val nameOptions = JsonReader.Options.of("forum_post")

    private val postAdapter: JsonAdapter<PostJson> = moshi
        .adapter(PostJson::class.java, emptySet(), "forum_post")


    override fun fromJson(reader: JsonReader): EditForumPostRequestJson {
        var forum_post: PostJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // If forum_post appears twice, the later value overwrites the earlier one.
                0 -> forum_post = postAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "forum_post",
                        "forum_post", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed before the next key can be
                    // read, so in {"forum_post":{…},"x":1} the x pair is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The variable is still null only when the key never appeared, so {} ends in
        // missingProperty.
        forum_post?.let {
            return EditForumPostRequestJson(
                it
            )
        } ?: throw Util.missingProperty("forum_post", "forum_post", reader)
    }

    override fun toJson(writer: JsonWriter, value_: EditForumPostRequestJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forum_post")
        this.postAdapter.toJson(writer, value_.forum_post)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EditForumPostRequestJson" + ')'
    }


}
