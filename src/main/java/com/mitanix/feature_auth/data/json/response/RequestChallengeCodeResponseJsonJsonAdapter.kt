/*
 * Converts between JSON and RequestChallengeCodeResponseJson with Moshi. user_status goes to the
 * UserStatusJson adapter, and companies goes to a list adapter that converts each element with the
 * CompanyDetailJson adapter. fromJson walks the object key by key and skips unknown keys. It
 * builds the data class only after endObject, so the whole object is consumed first. user_status
 * may be absent or null. companies may be absent but not null.
 */
package com.mitanix.feature_auth.data.json.response

import com.mitanix.baseapp.data.json.entity.CompanyDetailJson
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequestChallengeCodeResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestChallengeCodeResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_status", "companies")

  private val nullableUserStatusJsonAdapter: JsonAdapter<UserStatusJson?> =
      moshi.adapter(UserStatusJson::class.java, emptySet(), "user_status")

  /**
   * The list type is spelled out with Types.newParameterizedType because a List loses its element
   * type at runtime, and Moshi needs that type to choose the element adapter.
   */
  private val listOfCompanyDetailJsonAdapter: JsonAdapter<List<CompanyDetailJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompanyDetailJson::class.java),
      emptySet(), "companies")

  /**
   * 54 is the result's length: the 21-character prefix, the 32-character class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RequestChallengeCodeResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): RequestChallengeCodeResponseJson {
    var user_status: UserStatusJson? = null
    var companies: List<CompanyDetailJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user_status = nullableUserStatusJsonAdapter.fromJson(reader)
        // An explicit "companies": null throws a JsonDataException through Util.unexpectedNull,
        // naming the field and the reader path, while a missing key is let through.
        1 -> companies = listOfCompanyDetailJsonAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("companies", "companies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent companies key takes the declared default, an empty list.
    return RequestChallengeCodeResponseJson(
        user_status = user_status,
        companies = companies ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestChallengeCodeResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_status")
    nullableUserStatusJsonAdapter.toJson(writer, value_.user_status)
    writer.name("companies")
    listOfCompanyDetailJsonAdapter.toJson(writer, value_.companies)
    writer.endObject()
  }
}
