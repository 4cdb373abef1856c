/*
 * Converts between EnablePreCallElevatorsRequestJson and a JSON object holding one required
 * boolean under precall_elevators. The constructor fetches the Boolean adapter from Moshi once.
 * fromJson reads an object into a new instance, and toJson writes one back through that same
 * adapter, so both directions share the key and its value handling.
 */
package com.mitanix.feature_profile.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnablePreCallElevatorsRequestJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnablePreCallElevatorsRequestJson>() {
  /**
   * selectName returns 0 for precall_elevators and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("precall_elevators")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "precall_elevators")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("EnablePreCallElevatorsRequestJson").append(')') }

  public override fun fromJson(reader: JsonReader): EnablePreCallElevatorsRequestJson {
    var precall_elevators: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null fails here at once rather than counting as absent. A repeated key
            // overwrites the earlier value.
            precall_elevators = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("precall_elevators", "precall_elevators",
                reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appears, the local stays null and becomes a missing-property error.
    return EnablePreCallElevatorsRequestJson(
        precall_elevators = precall_elevators ?: throw Util.missingProperty("precall_elevators",
            "precall_elevators", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EnablePreCallElevatorsRequestJson?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("precall_elevators")
    booleanAdapter.toJson(writer, value_.precall_elevators)
    writer.endObject()
  }
}
