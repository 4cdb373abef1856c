/*
 * Converts ReservationFrameJson to and from a JSON object with keys "from", "to", "status" and
 * "reservations". Reading fills one local per key, matching each key by its index in options. It
 * builds the object only after endObject, so key order in the input does not matter. "from" and
 * "to" share one non-null String adapter. The nested list goes through an adapter that Moshi
 * resolves for List of ReservationJson.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ReservationFrameJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationFrameJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "status",
      "reservations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "from")

  private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The adapter is looked up for the parameterized type List<ReservationJson>, so each element is
   * read with the ReservationJson adapter and not as a raw map.
   */
  private val reservationsAdapter: JsonAdapter<List<ReservationJson>?> =
      moshi.adapter<List<ReservationJson>?>(Types.newParameterizedType(List::class.java,
      ReservationJson::class.java), emptySet(), "reservations")

  /**
   * The capacity 42 is the exact length of the result: 21 for the prefix, 20 for the class name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ReservationFrameJson").append(')')
  }
public override fun fromJson(reader: JsonReader): ReservationFrameJson {
    var from: String? = null
    var to: String? = null
    var status: String? = null
    var reservations: List<ReservationJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "from" or "to" throws here at once; an absent key is detected only when
        // the object is built after endObject.
        0 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
            reader)
        1 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        2 -> status = statusAdapter.fromJson(reader)
        // A null or absent "reservations" leaves the list null rather than empty, so callers must
        // handle null.
        3 -> reservations = reservationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReservationFrameJson(
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        status = status,
        reservations = reservations
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReservationFrameJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("reservations")
    reservationsAdapter.toJson(writer, value_.reservations)
    writer.endObject()
  }
}
