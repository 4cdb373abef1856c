/*
 * Reads and writes GetNeighboursCompanyResponseJson, which has a single company field. The company
 * object itself is handed to a CompanyJson adapter fetched from the given Moshi instance. Unknown
 * keys are skipped, and the company must be present and non-null.
 */
package com.mitanix.component_neighbours.data.json.response

import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNeighboursCompanyResponseJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetNeighboursCompanyResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("company")

  private val companyAdapter: JsonAdapter<CompanyJson> = moshi.adapter(CompanyJson::class.java,
      emptySet(), "company")

  /**
   * The capacity 54 is 21 characters for the prefix, 32 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetNeighboursCompanyResponseJson").append(')') }

  /**
   * An explicit null company throws at once through unexpectedNull. A missing company key throws
   * only after endObject, through missingProperty.
   */
  override fun fromJson(reader: JsonReader): GetNeighboursCompanyResponseJson {
    var company: CompanyJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> company = companyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their values, so extra fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNeighboursCompanyResponseJson(
        company = company ?: throw Util.missingProperty("company", "company", reader)
    )
  }

  /**
   * A null argument throws rather than writing a JSON null, and otherwise the output is a single
   * company key.
   */
  override fun toJson(writer: JsonWriter, value_: GetNeighboursCompanyResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    companyAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
