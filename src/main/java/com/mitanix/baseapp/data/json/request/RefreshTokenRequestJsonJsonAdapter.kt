/*
 * Converts RefreshTokenRequestJson to and from a JSON object with Moshi. fromJson matches each key
 * against options by index and reads each value through one shared String adapter. It rejects an
 * explicit null for any key. After the object closes, client_id and refresh_token must have been
 * seen, while grant_type falls back to "refresh_token". toJson writes all three keys in a fixed
 * order.
 */
package com.mitanix.baseapp.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenRequestJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshTokenRequestJson>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is client_id, 1 is refresh_token, 2
   * is grant_type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "refresh_token",
      "grant_type")

  private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "client_id")

  override fun fromJson(reader: JsonReader): RefreshTokenRequestJson {
    var clientId: String? = null
    var refreshToken: String? = null
    var grantType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "client_id", "client_id", reader)
        1 -> refreshToken = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refresh_token", "refresh_token", reader)
        // An explicit "grant_type": null throws here, although an absent grant_type key gets the
        // default below.
        2 -> grantType = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "grant_type", "grant_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array too, so an unknown key such as
          // "scope": {...} is dropped entirely.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshTokenRequestJson(
        client_id = clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
        refresh_token = refreshToken ?: throw Util.missingProperty("refresh_token",
            "refresh_token", reader),
        grant_type = grantType ?: "refresh_token"
        )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value_.client_id)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refresh_token)
    writer.name("grant_type")
    nullableStringAdapter.toJson(writer, value_.grant_type)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshTokenRequestJson").append(')')
  }
}
