/*
 * Converts between JSON objects and GetStreamListResponseJson. fromJson reads paging and
 * stream_items in any order through their adapters, skipping unknown keys, and builds the value
 * only once the object is closed. Both keys are required: an explicit null throws as soon as it is
 * read, and an absent key throws after endObject.
 */
package com.mitanix.component_forum.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_forum.data.json.entity.StreamItemJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetStreamListResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetStreamListResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "stream_items")

  private val pagingAdapter: JsonAdapter<PagingJson> = moshi.adapter<PagingJson>(PagingJson::class.java,
      emptySet(), "paging")

  /**
   * Built from a parameterized List<StreamItemJson> type, so Moshi supplies a list adapter that
   * decodes each element with the StreamItemJson adapter.
   */
  private val streamItemsAdapter: JsonAdapter<List<StreamItemJson>> =
      moshi.adapter<List<StreamItemJson>>(Types.newParameterizedType(List::class.java,
      StreamItemJson::class.java), emptySet(), "stream_items")

  /**
   * Capacity 47 equals the length of the built text.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetStreamListResponseJson").append(')')
  }

  override fun fromJson(reader: JsonReader): GetStreamListResponseJson {
    var paging: PagingJson? = null
    var stream_items: List<StreamItemJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value.
        0 -> paging = pagingAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paging", "paging", reader)
        1 -> stream_items = streamItemsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stream_items", "stream_items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object lacking both keys reports paging as missing.
    return GetStreamListResponseJson(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        stream_items = stream_items ?: throw Util.missingProperty("stream_items", "stream_items",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetStreamListResponseJson?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("stream_items")
    streamItemsAdapter.toJson(writer, value_.stream_items)
    writer.endObject()
  }
}
