/*
 * Reads and writes GpsJson as a JSON object with "lat" and "lng" keys, using one shared Double
 * adapter for both. Reading takes keys in any order, skips unknown ones and leaves absent keys
 * null.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GpsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GpsJson>() {
  /**
   * selectName returns the index into this list (0 lat, 1 lng) or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("GpsJson").append(')') }

  override fun fromJson(reader: JsonReader): GpsJson {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lat = doubleAdapter.fromJson(reader)
        1 -> lng = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // GpsJson has no default values, so the constructor is called directly with whatever was read.
    return GpsJson(
        lat = lat,
        lng = lng
    )
  }

  override fun toJson(writer: JsonWriter, value_: GpsJson?) {
    if (value_ == null) {
      // Only a null root object throws; null coordinates go to the Double adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
