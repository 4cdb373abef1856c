/*
 * Moshi adapter for GetGuideDetailResponseJson, whose single "guide" key is required. fromJson
 * reads it through a GuideJson adapter from the supplied Moshi and skips other keys; toJson writes
 * it back.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.component_about.data.json.entity.GuideJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetGuideDetailResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetGuideDetailResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guide")
  private val guideAdapter: JsonAdapter<GuideJson> = moshi.adapter(GuideJson::class.java,
      emptySet(), "guide")

  /**
   * 48 = 21 characters for the prefix, 26 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetGuideDetailResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetGuideDetailResponseJson {
    var guide: GuideJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once via Util.unexpectedNull, since guide is non-null in
        // the data class.
        0 -> guide = guideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guide", "guide",
            reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetGuideDetailResponseJson(
        guide = guide ?: throw Util.missingProperty("guide", "guide", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetGuideDetailResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guide")
    guideAdapter.toJson(writer, value_.guide)
    writer.endObject()
  }
}
