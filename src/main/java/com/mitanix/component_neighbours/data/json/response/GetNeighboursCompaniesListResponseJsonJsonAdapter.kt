/*
 * Converts between JSON and GetNeighboursCompaniesListResponseJson with Moshi's streaming reader
 * and writer. The nested paging object and the company list are handed to adapters fetched once
 * from the given Moshi instance. Reading matches keys against a prebuilt options table, skips
 * unknown keys and requires both fields. Writing emits the fields back in a fixed order.
 */
package com.mitanix.component_neighbours.data.json.response

import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetNeighboursCompaniesListResponseJsonJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetNeighboursCompaniesListResponseJson>() {
  /**
   * The index order matters: selectName returns 0 for paging and 1 for companies, and the when in
   * fromJson relies on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "companies")

  private val pagingAdapter: JsonAdapter<PagingJson> =
      moshi.adapter(PagingJson::class.java, emptySet(), "paging")

  /**
   * The list type is built as List<CompanyJson>, so Moshi supplies a list adapter that uses the
   * CompanyJson adapter for each element.
   */
  private val companiesAdapter: JsonAdapter<List<CompanyJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompanyJson::class.java),
      emptySet(), "companies")

  /**
   * The capacity 60 equals the result's length: 21 characters for the prefix, 38 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetNeighboursCompaniesListResponseJson").append(')')
      }

  /**
   * Keys may come in any order, and a repeated key overwrites the earlier value. An explicit JSON
   * null throws at once through unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): GetNeighboursCompaniesListResponseJson {
    var paging: PagingJson? = null
    var companies: List<CompanyJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
            reader)
        1 -> companies = companiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companies",
            "companies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value lets extra server fields pass without breaking parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent field is only caught here, after the whole object has been read, and it throws
    // through missingProperty.
    return GetNeighboursCompaniesListResponseJson(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
    )
  }

  /**
   * A null value throws, so callers must wrap the adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value_: GetNeighboursCompaniesListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("companies")
    companiesAdapter.toJson(writer, value_.companies)
    writer.endObject()
  }
}
