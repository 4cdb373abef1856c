/*
 * Converts between JSON objects and GetDocumentsResponseJson with Moshi. fromJson walks the
 * object's keys, hands the "documents" value to a list adapter from the supplied Moshi and skips
 * every other key; toJson writes that one key back.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.component_about.data.json.entity.DocumentJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetDocumentsResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDocumentsResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")
  private val documentsAdapter: JsonAdapter<List<DocumentJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentJson::class.java),
      emptySet(), "documents")

  /**
   * The capacity 46 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 24 of
   * the class name and one for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetDocumentsResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetDocumentsResponseJson {
    var documents: List<DocumentJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null "documents" leaves the local null, and it reaches the constructor
        // without any check.
        0 -> documents = documentsAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetDocumentsResponseJson(
        documents = documents
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetDocumentsResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value_.documents)
    writer.endObject()
  }
}
