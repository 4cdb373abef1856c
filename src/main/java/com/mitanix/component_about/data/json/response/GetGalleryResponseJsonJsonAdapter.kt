/*
 * Moshi adapter for GetGalleryResponseJson that reads and writes a single "galleries" key through
 * a list adapter from the supplied Moshi; other keys are skipped, and an absent key leaves the
 * list null.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.component_about.data.json.entity.GalleryJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetGalleryResponseJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetGalleryResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("galleries")
  /**
   * Typed as nullable, and no null check follows the read, so a null result is stored as is.
   */
  private val galleriesAdapter: JsonAdapter<List<GalleryJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GalleryJson::class.java),
      emptySet(), "galleries")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetGalleryResponseJson").append(')') }

  override fun fromJson(reader: JsonReader): GetGalleryResponseJson {
    var galleries: List<GalleryJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> galleries = galleriesAdapter.fromJson(reader)
        else -> {
          // selectName returns -1 for names outside options without consuming them, so skipName
          // then skipValue drop the whole pair and keep the reader aligned for the next hasNext.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetGalleryResponseJson(
        galleries = galleries
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetGalleryResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("galleries")
    galleriesAdapter.toJson(writer, value_.galleries)
    writer.endObject()
  }
}
