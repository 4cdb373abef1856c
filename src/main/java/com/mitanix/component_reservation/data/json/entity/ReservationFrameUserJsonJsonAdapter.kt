/*
 * Converts ReservationFrameUserJson to and from a JSON object with keys "id" and "name". The read
 * path stores each recognised value in a local and skips any other key with its value. It builds
 * the object after endObject, so "id" must be present and non-null, while "name" may be missing or
 * null.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReservationFrameUserJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationFrameUserJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity 46 is the exact length of the result: 21 for the prefix, 24 for the class name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ReservationFrameUserJson").append(')')
  }
public override fun fromJson(reader: JsonReader): ReservationFrameUserJson {
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "id" fails here at once, while an absent "id" is caught only when the
        // object is built below.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReservationFrameUserJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReservationFrameUserJson?) {
    // A null value throws instead of writing JSON null; callers that need null output must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
