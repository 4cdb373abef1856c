/*
 * Maps GetForumCommentListResponseJson to a JSON object with the keys paging and comments. Each
 * field is delegated to its own adapter, built once from Moshi. fromJson accepts the keys in
 * either order, skips unknown ones and rejects a null value as soon as it is read. Once the object
 * closes, it checks that both keys appeared. toJson always writes paging first, then comments.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetForumCommentListResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetForumCommentListResponseJson>() {
    /**
     * Index 0 is paging and index 1 is comments; these match the when branches below.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("paging", "comments")

    private val pagingAdapter: JsonAdapter<PagingJson> = moshi.adapter<PagingJson>(PagingJson::class.java,
            emptySet(), "paging")

    /**
     * The parameterized List type makes Moshi use a list adapter that parses each element as a
     * ForumCommentJson; an empty array yields an empty list and is accepted.
     */
    private val commentsAdapter: JsonAdapter<List<ForumCommentJson>> = moshi.adapter<List<ForumCommentJson>>(Types.newParameterizedType(List::class.java, ForumCommentJson::class.java), emptySet(), "comments")

    /**
     * 53 characters in total: 21 for the prefix, 31 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GetForumCommentListResponseJson").append(')')
    }

    override fun fromJson(reader: JsonReader): GetForumCommentListResponseJson {
        var paging: PagingJson? = null
        var comments: List<ForumCommentJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                0 -> {
                    paging = this.pagingAdapter.fromJson(reader)
                    if (paging == null) {
                        throw Util.unexpectedNull("paging", "paging", reader)
                    }
                }
                1 -> {
                    comments = this.commentsAdapter.fromJson(reader)
                    if (comments == null) {
                        // This rejects only a null list itself; whether a null element inside the
                        // array is allowed is up to the element adapter.
                        throw Util.unexpectedNull("comments", "comments", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // paging is checked first, so if both keys are missing the error names paging.
        if (paging == null) {
            throw Util.missingProperty("paging", "paging", reader)
        }
        if (comments == null) {
            throw Util.missingProperty("comments", "comments", reader)
        }
        return GetForumCommentListResponseJson(paging, comments)
    }

    override fun toJson(writer: JsonWriter, value: GetForumCommentListResponseJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paging")
        this.pagingAdapter.toJson(writer, value.paging)
        writer.name("comments")
        this.commentsAdapter.toJson(writer, value.comments)
        writer.endObject()
    }
}
