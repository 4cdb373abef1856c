/*
 * Reads and writes ShowAgreementResponseJson as a JSON object with one required key, agreement.
 * The nested value is handed to an AgreementJson adapter obtained from Moshi. fromJson fills a
 * local variable while scanning keys and builds the object only after the closing brace.
 */
package com.mitanix.feature_auth.data.json.response

import com.mitanix.feature_auth.data.json.entity.AgreementJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowAgreementResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShowAgreementResponseJson>() {
  /**
   * The position in this list is what selectName returns, so agreement maps to 0 and any other key
   * to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agreement")

  private val agreementJsonAdapter: JsonAdapter<AgreementJson> = moshi.adapter(AgreementJson::class.java, emptySet(), "agreement")

  override fun fromJson(reader: JsonReader): ShowAgreementResponseJson {
    var agreement: AgreementJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for agreement fails here, separately from a missing key, which
        // fails after the loop; a repeated key keeps the last value read.
        0 -> agreement = agreementJsonAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("agreement", "agreement", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, agreement is still null and missingProperty is thrown instead of
    // building an incomplete object.
    return ShowAgreementResponseJson(
        agreement = agreement ?: throw Util.missingProperty("agreement", "agreement", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShowAgreementResponseJson?) {
    if (value_ == null) {
      // A null value cannot be written as an object, so callers must wrap the adapter with
      // nullSafe to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreement")
    agreementJsonAdapter.toJson(writer, value_.agreement)

    writer.endObject()
  }

  /**
   * 47 is only the builder's starting capacity, not a length limit.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ShowAgreementResponseJson").append(')')
    }
}
