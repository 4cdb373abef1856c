/*
 * Reads and writes CreateForumCommentResponseJson as an object with one required key, comment, and
 * passes the nested value to the ForumCommentJson adapter from Moshi. Unknown keys are skipped on
 * read. A null comment or a missing one throws, and so does a null top-level value on write.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.component_forum.data.json.entity.ForumCommentJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateForumCommentResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateForumCommentResponseJson>() {

  /**
   * Index 0 of these options is comment, and any other key yields -1.
   */
  private val nameOptions = JsonReader.Options.of("comment")

  private val commentAdapter: JsonAdapter<ForumCommentJson> = moshi
      .adapter(ForumCommentJson::class.java, emptySet(), "comment")


  override fun fromJson(reader: JsonReader): CreateForumCommentResponseJson {
    var comment: ForumCommentJson? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // An explicit "comment": null fails here, before the missing-key check is reached.
        0 -> comment = commentAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("comment", "comment", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The object was read in full, but comment was never set, so the response lacks its only
    // required field.
    comment?.let {
      return CreateForumCommentResponseJson(it)
    } ?: throw Util.missingProperty("comment", "comment", reader)
  }

  /**
   * Callers that need to write a null value must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CreateForumCommentResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    this.commentAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "CreateForumCommentResponseJson" + ')'
  }
}
