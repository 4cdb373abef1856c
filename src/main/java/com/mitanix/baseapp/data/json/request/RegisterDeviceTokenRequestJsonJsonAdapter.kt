/*
 * Reads and writes RegisterDeviceTokenRequestJson with Moshi as a JSON object holding one "device"
 * key. The nested value is handed to the DeviceJson adapter taken from the Moshi instance, so its
 * shape is decided there. fromJson skips any other key and fails if device is null or absent.
 * toJson writes just that one key.
 */
package com.mitanix.baseapp.data.json.request

import com.mitanix.baseapp.data.json.entity.DeviceJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDeviceTokenRequestJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterDeviceTokenRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  private val deviceJsonAdapter: JsonAdapter<DeviceJson> =
      moshi.adapter(DeviceJson::class.java, emptySet(), "device")

  override fun fromJson(reader: JsonReader): RegisterDeviceTokenRequestJson {
    var device: DeviceJson? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal "device": null fails here with unexpectedNull, which is a different error from
        // the missingProperty thrown when the key never appears.
        0 -> device = deviceJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device",
            "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterDeviceTokenRequestJson(
        device = device ?: throw Util.missingProperty("device", "device", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceTokenRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceJsonAdapter.toJson(writer, value_.device)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceTokenRequestJson").append(')')
  }
}
