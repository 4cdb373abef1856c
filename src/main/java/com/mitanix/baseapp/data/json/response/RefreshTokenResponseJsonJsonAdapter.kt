/*
 * Reads and writes the token refresh response as a flat JSON object of three strings. One String
 * adapter serves all three fields because they share a type. fromJson fills a nullable local per
 * key and skips unknown keys. It builds the object only after the whole object is consumed, so any
 * absent key throws a missing-property error naming that key.
 */
package com.mitanix.baseapp.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshTokenResponseJson>() {
  /**
   * Positions fix the selectName results: 0 is access_token, 1 is expires, 2 is refresh_token, and
   * -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires",
      "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "access_token")

  /**
   * 46 is the label length: 21 prefix characters, 24 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("RefreshTokenResponseJson").append(')')
  }

  override fun fromJson(reader: JsonReader): RefreshTokenResponseJson {
    var access_token: String? = null
    var expires: String? = null
    var refresh_token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while an explicit null throws immediately.
        0 -> access_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
        1 -> expires = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires", "expires", reader)
        2 -> refresh_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshTokenResponseJson(
        access_token = access_token ?: throw Util.missingProperty("access_token", "access_token", reader),
        expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
        refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token", "refresh_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, matching the options order.
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.access_token)
    writer.name("expires")
    stringAdapter.toJson(writer, value_.expires)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refresh_token)
    writer.endObject()
  }
}
