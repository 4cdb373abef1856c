/*
 * Converts CreateUserVerificationRequestJson to and from a JSON object with one "verification"
 * key. The nested value is handled by the VerificationJson adapter taken from the Moshi instance.
 * fromJson needs the key to be present and non-null, and toJson rejects a null request.
 */
package com.mitanix.feature_auth.data.json.request

import com.mitanix.feature_auth.data.json.entity.VerificationJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CreateUserVerificationRequestJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateUserVerificationRequestJson>() {
  /**
   * Index 0 is the only name fromJson matches; every other key comes back as -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification")

  private val verificationAdapter: JsonAdapter<VerificationJson> =
      moshi.adapter<VerificationJson>(VerificationJson::class.java, emptySet(), "verification")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CreateUserVerificationRequestJson").append(')') }

  public override fun fromJson(reader: JsonReader): CreateUserVerificationRequestJson {
    var verification: VerificationJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "verification" key overwrites the earlier value, and an explicit JSON null
        // fails here rather than at the missing-property check below.
        0 -> verification = verificationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verification", "verification", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // verification is still null here only when the key never appeared, for example in an empty
    // object {}.
    return CreateUserVerificationRequestJson(
        verification = verification ?: throw Util.missingProperty("verification", "verification", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateUserVerificationRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification")
    verificationAdapter.toJson(writer, value_.verification)
    writer.endObject()
  }
}
