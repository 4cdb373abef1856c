/*
 * Reads and writes GetAcsUserPhotoJson as a JSON object with one required key, data, whose content
 * goes through the AcsUserPhotoJson adapter from Moshi. Unknown keys are skipped. Because data has
 * no default, parsing fails when data is null or absent.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.AcsUserPhotoJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAcsUserPhotoJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAcsUserPhotoJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val acsUserPhotoJsonAdapter: JsonAdapter<AcsUserPhotoJson> =
      moshi.adapter(AcsUserPhotoJson::class.java, emptySet(), "data")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetAcsUserPhotoJson").append(')') }

  override fun fromJson(reader: JsonReader): GetAcsUserPhotoJson {
    var data_: AcsUserPhotoJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for data throws unexpectedNull right away instead of being stored.
        0 -> data_ = acsUserPhotoJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key throws missingProperty here; if data appears more than once, the last
    // value wins.
    return GetAcsUserPhotoJson(
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetAcsUserPhotoJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    acsUserPhotoJsonAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
