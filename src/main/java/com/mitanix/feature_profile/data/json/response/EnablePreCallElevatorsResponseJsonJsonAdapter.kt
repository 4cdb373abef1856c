/*
 * Converts EnablePreCallElevatorsResponseJson to and from a JSON object with a single required
 * data key. The nested value is handed to an EnablePreCallElevators adapter looked up from Moshi
 * once. Parsing collects the value into a local and checks it after the object closes, while
 * writing emits the same key through the same adapter.
 */
package com.mitanix.feature_profile.data.json.response

import com.mitanix.feature_profile.domain.entity.EnablePreCallElevators
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnablePreCallElevatorsResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EnablePreCallElevatorsResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val enablePreCallElevatorsAdapter: JsonAdapter<EnablePreCallElevators> =
      moshi.adapter(EnablePreCallElevators::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("EnablePreCallElevatorsResponseJson").append(')') }

  public override fun fromJson(reader: JsonReader): EnablePreCallElevatorsResponseJson {
    // The property data is tracked locally as data_, and that name is what the null and missing
    // errors report alongside the JSON key data.
    var data_: EnablePreCallElevators? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = enablePreCallElevatorsAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown keys, including misspellings of data, are skipped whole, so their nested
          // values do not disturb the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EnablePreCallElevatorsResponseJson(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EnablePreCallElevatorsResponseJson?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    enablePreCallElevatorsAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
