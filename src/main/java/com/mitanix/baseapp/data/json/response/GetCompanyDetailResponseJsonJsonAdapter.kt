/*
 * Converts the company response wrapper to and from JSON with Moshi, handing the nested company
 * object to the adapter Moshi resolves for CompanyDetailJson. fromJson reads the single object,
 * keeps company and skips every other key, while toJson writes the one company field.
 */
package com.mitanix.baseapp.data.json.response

import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCompanyDetailResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCompanyDetailResponseJson>() {
  /**
   * selectName gives 0 for company and -1 for any other name, which the else branch handles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("company")

  private val companyDetailJsonAdapter: JsonAdapter<CompanyDetailJson> =
      moshi.adapter(CompanyDetailJson::class.java, emptySet(), "company")

  /**
   * Capacity 50 is the label's exact length: 21 prefix characters, 28 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetCompanyDetailResponseJson").append(')')
  }

  override fun fromJson(reader: JsonReader): GetCompanyDetailResponseJson {
    var company: CompanyDetailJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> company = companyDetailJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company", "company", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent company key is only detected here, after the whole object is consumed.
    return GetCompanyDetailResponseJson(
        company = company ?: throw Util.missingProperty("company", "company", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetCompanyDetailResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    companyDetailJsonAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
