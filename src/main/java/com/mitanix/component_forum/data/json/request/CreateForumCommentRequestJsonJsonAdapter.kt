/*
 * Converts CreateForumCommentRequestJson to and from a JSON object with one "comment" key, and
 * hands the nested value to the Moshi adapter for ForumCommentJson. Reading matches each name
 * against a prebuilt options table and skips unknown keys. It fails if "comment" is null or
 * absent. Writing always emits exactly that one key.
 */
package com.mitanix.component_forum.data.json.request

import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateForumCommentRequestJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateForumCommentRequestJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment")

    private val commentAdapter: JsonAdapter<ForumCommentJson> =
        moshi.adapter(ForumCommentJson::class.java, emptySet(), "comment")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CreateForumCommentRequestJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateForumCommentRequestJson {
        var comment: ForumCommentJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, before the missing-key check at the end
                // ever sees it, so a null and an absent key raise different errors.
                0 -> comment = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "comment",
                    "comment",
                    reader
                )

                -1 -> {
                    // Unknown keys are skipped name and value together so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateForumCommentRequestJson(
            comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateForumCommentRequestJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
}
