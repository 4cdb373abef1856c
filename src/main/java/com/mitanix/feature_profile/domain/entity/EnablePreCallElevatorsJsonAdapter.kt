/*
 * Converts EnablePreCallElevators to and from a JSON object with one boolean field. fromJson reads
 * the names and builds the entity only after endObject, and toJson writes the same single key.
 */
package com.mitanix.feature_profile.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnablePreCallElevatorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EnablePreCallElevators>() {
  private val options: JsonReader.Options = JsonReader.Options.of("precall_elevators")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "precall_elevators")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("EnablePreCallElevators").append(')')
  }

  override fun fromJson(reader: JsonReader): EnablePreCallElevators {
    var precall_elevators: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for precall_elevators and -1 for any other name, which is skipped
      // along with its value. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here rather than treated as absent.
          precall_elevators = booleanAdapter.fromJson(reader) ?: 
              throw Util.unexpectedNull("precall_elevators", "precall_elevators", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws instead of falling back to a default. For example, {} fails, while
    // {"precall_elevators":true} yields true.
    return EnablePreCallElevators(
        precall_elevators = precall_elevators ?:
            throw Util.missingProperty("precall_elevators", "precall_elevators", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EnablePreCallElevators?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("precall_elevators")
    booleanAdapter.toJson(writer, value_.precall_elevators)
    writer.endObject()
  }
}
