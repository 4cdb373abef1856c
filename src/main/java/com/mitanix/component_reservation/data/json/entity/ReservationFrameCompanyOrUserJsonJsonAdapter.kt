/*
 * Converts ReservationFrameCompanyOrUserJson to and from a JSON object with keys "name" and
 * "uuid". Both properties share one nullable String adapter. Either key may be missing or null,
 * and the result then holds null for it. Any other key is skipped together with its value.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ReservationFrameCompanyOrUserJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservationFrameCompanyOrUserJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity 55 is the exact length of the result: 21 for the prefix, 33 for the class name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ReservationFrameCompanyOrUserJson").append(')')
  }
public override fun fromJson(reader: JsonReader): ReservationFrameCompanyOrUserJson {
    var name: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReservationFrameCompanyOrUserJson(
        name = name,
        uuid = uuid
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReservationFrameCompanyOrUserJson?) {
    // A null value throws rather than writing JSON null; wrapping the adapter with nullSafe()
    // handles that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
