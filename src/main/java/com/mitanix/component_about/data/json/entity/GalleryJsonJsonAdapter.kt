/*
 * Converts GalleryJson to and from a JSON object using Moshi, handing each field to a per-type
 * adapter fetched from the Moshi instance once, at construction. Reading matches member names
 * against a fixed option list and fills local variables. Unknown members are skipped, and the
 * object is built only after the closing brace. Only id is required. Writing emits the five member
 * names in a fixed order.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GalleryJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalleryJson>() {
  /**
   * Order matters: selectName returns the index of the matched name, so the when branches 0 to 4
   * in fromJson must follow this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "rank",
      "file")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * This one String adapter is shared by title and type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "rank")

  private val imageJsonAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java,
      emptySet(), "file")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GalleryJson").append(')') }

  public override fun fromJson(reader: JsonReader): GalleryJson {
    var id: Long? = null
    var title: String? = null
    var type: String? = null
    var rank: Int? = null
    var file: ImageJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null id fails here, while an absent id fails later at construction.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
        }
        3 -> {
          rank = integerAdapter.fromJson(reader)
        }
        4 -> {
          file = imageJsonAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader positioned at the next
          // member.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GalleryJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        type = type,
        rank = rank,
        file = file
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GalleryJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("rank")
    integerAdapter.toJson(writer, value_.rank)
    writer.name("file")
    imageJsonAdapter.toJson(writer, value_.file)
    writer.endObject()
  }
}
