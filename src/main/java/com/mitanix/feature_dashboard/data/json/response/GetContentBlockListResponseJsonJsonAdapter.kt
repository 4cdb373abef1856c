/*
 * Converts GetContentBlockListResponseJson to and from JSON by handing each field to an adapter
 * obtained from the Moshi instance at construction. fromJson walks the object's names, collects
 * values in local variables, and builds the data class only after the closing brace. toJson writes
 * both fields in a fixed order. Paging is mandatory on read, while the block list may be absent or
 * null.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.feature_dashboard.data.json.entity.ContentBlockJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetContentBlockListResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetContentBlockListResponseJson>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is content_blocks, 1 is paging.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_blocks", "paging")

  private val contentBlocksAdapter: JsonAdapter<List<ContentBlockJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentBlockJson::class.java),
      emptySet(), "content_blocks")

  private val pagingAdapter: JsonAdapter<PagingJson> = moshi.adapter(PagingJson::class.java,
      emptySet(), "paging")

  /**
   * Capacity 53 is the exact length of the result: 21 for the prefix, 31 for the class name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetContentBlockListResponseJson").append(')') }

  public override fun fromJson(reader: JsonReader): GetContentBlockListResponseJson {
    var content_blocks: List<ContentBlockJson>? = null
    var paging: PagingJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key or a JSON null both leave the list null, and no error is raised.
        0 -> content_blocks = contentBlocksAdapter.fromJson(reader)
        // An explicit JSON null for paging fails immediately, while an absent key is caught later
        // when the object is built.
        1 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging",
            "paging", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetContentBlockListResponseJson(
        content_blocks = content_blocks,
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetContentBlockListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content_blocks")
    contentBlocksAdapter.toJson(writer, value_.content_blocks)
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.endObject()
  }
}
