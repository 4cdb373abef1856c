/*
 * Decodes a JSON object whose only key used is event into GetEventItemResponseJson, passing that
 * value to Moshi's adapter for EventJson, and writes the same one-key object back. Any other key
 * is skipped.
 */
package com.mitanix.component_event.data.json.response

import com.mitanix.component_event.data.json.entity.EventJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetEventItemResponseJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventItemResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event")

  private val eventJsonAdapter: JsonAdapter<EventJson> = moshi.adapter(EventJson::class.java,
      emptySet(), "event")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetEventItemResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetEventItemResponseJson {
    var event: EventJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for event throws unexpectedNull immediately, while an absent event key fails
        // only after the object is closed.
        0 -> {
          // event is not nullable
          event = eventJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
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
    // Example: {"meta":1} skips meta, leaves event null and throws missingProperty for event here.
    return GetEventItemResponseJson(
        event = event ?: throw Util.missingProperty("event", "event", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetEventItemResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    // The output always has exactly one key, event, encoded by the same EventJson adapter that
    // reads it.
    eventJsonAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
