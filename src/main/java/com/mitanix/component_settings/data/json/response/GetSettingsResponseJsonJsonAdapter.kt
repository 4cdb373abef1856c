/*
 * Converts GetSettingsResponseJson to and from JSON with Moshi. The nested data object is read and
 * written by the adapter that Moshi supplies for SettingsDataResponseJson.
 */
package com.mitanix.component_settings.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetSettingsResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetSettingsResponseJson>() {
  /**
   * Name table for selectName: index 0 matches data, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val settingsDataResponseJsonAdapter: JsonAdapter<SettingsDataResponseJson> =
      moshi.adapter(SettingsDataResponseJson::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetSettingsResponseJson").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetSettingsResponseJson {
    var data_: SettingsDataResponseJson? = null
    reader.beginObject()
    // If the data key appears more than once, each value is parsed and the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once instead of leaving data_ null.
        0 -> data_ = settingsDataResponseJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no data key was read, reading fails with a missing-property error, so data is required
    // while other keys are skipped.
    return GetSettingsResponseJson(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetSettingsResponseJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    settingsDataResponseJsonAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
