/*
 * Reads and writes the user response wrapper as a JSON object with one user key, passing the
 * nested value to Moshi's UserJson adapter. Unknown keys are skipped, an explicit null user throws
 * at once, and an absent one throws after the object closes.
 */
package com.mitanix.baseapp.data.json.response

import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUserResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetUserResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userJsonAdapter: JsonAdapter<UserJson> = moshi.adapter(UserJson::class.java,
      emptySet(), "user")

  /**
   * 41 equals the label length: 21 prefix characters, 19 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetUserResponseJson").append(')')
  }

  override fun fromJson(reader: JsonReader): GetUserResponseJson {
    var user: UserJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetUserResponseJson(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetUserResponseJson?) {
    // Null input is rejected, so to write null a caller must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userJsonAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
