/*
 * Reads and writes GetCanteenResponseJson as a JSON object with a single "canteen" key, delegating
 * the nested object to a CanteenJson adapter obtained from Moshi. Parsing loops over the names and
 * skips unknown ones. Writing always emits the key, and a null value is rejected.
 */
package com.mitanix.component_canteen.data.json.response

import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCanteenResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCanteenResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("canteen")

  private val canteenAdapter: JsonAdapter<CanteenJson> = moshi.adapter(CanteenJson::class.java,
      emptySet(), "canteen")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetCanteenResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetCanteenResponseJson {
    var canteen: CanteenJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull immediately, which gives a different error from a
        // key that is absent.
        0 -> canteen = canteenAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canteen", "canteen", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject. For example, input {"other":1} leaves canteen null, so
    // missingProperty is thrown.
    return GetCanteenResponseJson(
        canteen = canteen ?: throw Util.missingProperty("canteen", "canteen", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCanteenResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canteen")
    canteenAdapter.toJson(writer, value_.canteen)
    writer.endObject()
  }
}
