/*
 * Converts between JSON objects and ReservationLanguageJson. Reading matches each key against a
 * two-name table, skips unknown keys and keeps the last value seen for each name. Because both
 * fields are nullable, an empty object yields an instance with both values null. Writing always
 * emits both names in the same order.
 */
package com.mitanix.component_reservation.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReservationLanguageJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReservationLanguageJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "language_id")

  /**
   * Both fields go through this one adapter. A JSON null becomes a null field instead of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReservationLanguageJson").append(')') }

  override fun fromJson(reader: JsonReader): ReservationLanguageJson {
    var label: String? = null
    var language_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is label and 1 is language_id, matching the order in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> language_id = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReservationLanguageJson(
        label = label,
        language_id = language_id
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReservationLanguageJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("language_id")
    nullableStringAdapter.toJson(writer, value_.language_id)
    writer.endObject()
  }
}
