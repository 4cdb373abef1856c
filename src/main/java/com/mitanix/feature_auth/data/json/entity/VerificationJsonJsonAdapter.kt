/*
 * Converts VerificationJson to and from a JSON object with the keys name, surname and message.
 * fromJson reads the object in one pass, matching each key against the shared options table and
 * passing its value to one of two String adapters, then builds the object once the stream has
 * ended. toJson always writes the three keys in a fixed order. Both adapters are taken from the
 * Moshi instance once, when the adapter is built.
 */
package com.mitanix.feature_auth.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VerificationJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificationJson>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "surname", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  /**
   * A capacity of 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VerificationJson").append(')') }

  override fun fromJson(reader: JsonReader): VerificationJson {
    var name: String? = null
    var surname: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for name or surname fails here, while a missing key fails later in
        // missingProperty. If a key repeats, the later value overwrites the earlier one.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> surname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surname",
            "surname", reader)
        // message may be null or absent, and both cases leave it null.
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerificationJson(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerificationJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("surname")
    stringAdapter.toJson(writer, value_.surname)
    writer.name("message")
    // A null message goes to the writer as a null value, so the writer's serializeNulls setting
    // decides whether the key appears.
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
