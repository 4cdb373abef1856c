/*
 * Converts between JSON and ResponseChallengeCodeResponseJson with Moshi. Both tokens and the user
 * are required: a JSON null for any of them fails at once through Util.unexpectedNull. A key that
 * never appears fails through Util.missingProperty, but only once the object has been read to its
 * end. expires is optional and stays null when absent or null. Unknown keys are skipped.
 */
package com.mitanix.feature_auth.data.json.response

import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseChallengeCodeResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseChallengeCodeResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires", "user")

  /**
   * Looked up under the access_token name but reused for refresh_token, since both fields need a
   * non-null String adapter without annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "access_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expires")

  private val userJsonAdapter: JsonAdapter<UserJson> = moshi.adapter(UserJson::class.java,
      emptySet(), "user")

  /**
   * 55 is the result's length: 21 characters of prefix, 33 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ResponseChallengeCodeResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): ResponseChallengeCodeResponseJson {
    var access_token: String? = null
    var refresh_token: String? = null
    var expires: String? = null
    var user: UserJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"access_token": null} throws here, before any later key is read. {} reads to
        // the end and fails only when the constructor arguments are checked.
        0 -> access_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "access_token", "access_token", reader)
        1 -> refresh_token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refresh_token", "refresh_token", reader)
        2 -> expires = nullableStringAdapter.fromJson(reader)
        3 -> user = userJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required values are checked in parameter order, so with both tokens absent the error
    // names access_token, not refresh_token.
    return ResponseChallengeCodeResponseJson(
        access_token = access_token ?: throw Util.missingProperty("access_token", "access_token",
            reader),
        refresh_token = refresh_token ?: throw Util.missingProperty("refresh_token",
            "refresh_token", reader),
        expires = expires,
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResponseChallengeCodeResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.access_token)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refresh_token)
    writer.name("expires")
    nullableStringAdapter.toJson(writer, value_.expires)
    writer.name("user")
    userJsonAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
