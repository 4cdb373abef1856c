/*
 * Converts between a JSON object and CreateUserVerificationResponseJson, reading only the status
 * key and handing its value to the Moshi adapter for VerificationStatusJson. A missing key and an
 * explicit JSON null both leave status null. Unknown keys are skipped, so extra server fields
 * never fail parsing.
 */
package com.mitanix.feature_auth.data.json.response

import com.mitanix.feature_auth.data.json.entity.VerificationStatusJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateUserVerificationResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateUserVerificationResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableVerificationStatusJsonAdapter: JsonAdapter<VerificationStatusJson?> =
      moshi.adapter(VerificationStatusJson::class.java, emptySet(), "status")

  /**
   * The capacity 56 is the exact length of the result: 21 characters for the prefix with its
   * parenthesis, 34 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CreateUserVerificationResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): CreateUserVerificationResponseJson {
    var status: VerificationStatusJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated status key overwrites the earlier value, so the last one wins.
        0 -> status = nullableVerificationStatusJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateUserVerificationResponseJson(
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateUserVerificationResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableVerificationStatusJsonAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
