/*
 * Decodes a paginated event list body into GetEventListResponseJson and writes it back out.
 * fromJson reads paging and events through Moshi's adapters for PagingJson and List<EventJson>,
 * skips any other key and requires both properties. A JSON null fails at the key itself, while an
 * absent key fails after the object closes. toJson writes paging first, then events.
 */
package com.mitanix.component_event.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_event.data.json.entity.EventJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetEventListResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventListResponseJson>() {
  /**
   * Indices 0 and 1 match the when branches in fromJson, so reordering this list would swap which
   * adapter reads each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "events")

  private val pagingJsonAdapter: JsonAdapter<PagingJson> = moshi.adapter(PagingJson::class.java,
      emptySet(), "paging")

  /**
   * Built from the parameterized List<EventJson> type, so Moshi decodes each array element with
   * its EventJson adapter; an empty array yields an empty list, not an error.
   */
  private val eventsAdapter: JsonAdapter<List<EventJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventJson::class.java),
      emptySet(), "events")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetEventListResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetEventListResponseJson {
    var paging: PagingJson? = null
    var events: List<EventJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // paging is not nullable
          paging = pagingJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging",
              "paging", reader)
        }
        1 -> {
          // events is not nullable
          events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // paging is checked before events, so a body that lacks both reports paging as the missing
    // property.
    return GetEventListResponseJson(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetEventListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingJsonAdapter.toJson(writer, value_.paging)
    writer.name("events")
    eventsAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
