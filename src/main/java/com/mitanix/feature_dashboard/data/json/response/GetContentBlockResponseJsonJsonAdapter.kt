/*
 * Reads and writes GetContentBlockResponseJson, whose single content_block field is handed to a
 * Moshi adapter for ContentBlockJson. On read, an absent key or a JSON null both leave the field
 * null, and unrecognized keys are skipped. On write, the field is emitted under its fixed name.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetContentBlockResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetContentBlockResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content_block")

  private val contentBlockAdapter: JsonAdapter<ContentBlockJson?> =
      moshi.adapter(ContentBlockJson::class.java, emptySet(), "content_block")

  /**
   * Capacity 49 equals the full length: 21 for the prefix, 27 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetContentBlockResponseJson").append(')') }

  public override fun fromJson(reader: JsonReader): GetContentBlockResponseJson {
    var content_block: ContentBlockJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content_block = contentBlockAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetContentBlockResponseJson(
        content_block = content_block,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetContentBlockResponseJson?) {
    // A null response is rejected outright instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_block")
    contentBlockAdapter.toJson(writer, value_.content_block)
    writer.endObject()
  }
}
