/*
 * Converts ReservationFrameCompanyJson to and from a JSON object with keys "id" and "name", using
 * one Moshi adapter per property, each built once in the constructor. Reading stores each value in
 * a local and skips unknown keys. The object is built only after the closing brace, so key order
 * does not matter.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReservationFrameCompanyJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationFrameCompanyJson>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0 is "id" and 1 is
   * "name".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for the
   * class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReservationFrameCompanyJson").append(')')
  }
public override fun fromJson(reader: JsonReader): ReservationFrameCompanyJson {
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
    return ReservationFrameCompanyJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReservationFrameCompanyJson?) {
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
