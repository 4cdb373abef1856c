/*
 * Moshi adapter for GetGuidesResponseJson with two required keys, "paging" and "guides", each
 * handled by its own adapter from the supplied Moshi. fromJson accepts them in any order, skips
 * unknown keys and checks for absent ones only after endObject; toJson always writes paging before
 * guides.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.baseapp.data.json.entity.PagingJson
import com.mitanix.component_about.data.json.entity.GuideJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetGuidesResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetGuidesResponseJson>() {
  /**
   * The name order fixes selectName's result: 0 for "paging", 1 for "guides", -1 for anything
   * else, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paging", "guides")
  private val pagingAdapter: JsonAdapter<PagingJson> = moshi.adapter(PagingJson::class.java,
      emptySet(), "paging")
  private val guidesAdapter: JsonAdapter<List<GuideJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GuideJson::class.java),
      emptySet(), "guides")

  /**
   * 43 = 21 characters for the prefix, 21 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetGuidesResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetGuidesResponseJson {
    var paging: PagingJson? = null
    var guides: List<GuideJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paging = pagingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paging", "paging",
            reader)
        // A null value for either key throws unexpectedNull immediately; a repeated key simply
        // overwrites the earlier value.
        1 -> guides = guidesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guides",
                "guides", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetGuidesResponseJson(
        paging = paging ?: throw Util.missingProperty("paging", "paging", reader),
        guides = guides ?: throw Util.missingProperty("guides", "guides", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetGuidesResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paging")
    pagingAdapter.toJson(writer, value_.paging)
    writer.name("guides")
    guidesAdapter.toJson(writer, value_.guides)
    writer.endObject()
  }
}
