/*
 * Converts AboutJson to and from a JSON object with Moshi, using one nested adapter per key. Each
 * nested adapter comes from the supplied Moshi when this adapter is built. Reading accepts
 * missing, extra and reordered keys, while writing emits all four keys in a fixed order.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AboutJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AboutJson>() {
  /**
   * selectName returns the index of a matched key in this list, so this order must match the
   * branch numbers in fromJson; any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("about_building", "architect",
      "gallery", "facts")

  private val aboutBuildingAdapter: JsonAdapter<AboutBuildingJson> =
      moshi.adapter(AboutBuildingJson::class.java, emptySet(), "about_building")

  private val architectAdapter: JsonAdapter<AboutArchitectJson> =
      moshi.adapter(AboutArchitectJson::class.java, emptySet(), "architect")

  private val galleryAdapter: JsonAdapter<List<ImageJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(),
      "gallery")

  private val factsAdapter: JsonAdapter<List<AboutFactJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AboutFactJson::class.java),
      emptySet(), "facts")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AboutJson").append(')') }

  /**
   * Each local starts as null and is overwritten whenever its key appears, so a repeated key keeps
   * its last value and an absent key leaves null in the result.
   */
  public override fun fromJson(reader: JsonReader): AboutJson {
    var aboutBuilding: AboutBuildingJson? = null
    var architect: AboutArchitectJson? = null
    var gallery: List<ImageJson>? = null
    var facts: List<AboutFactJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> aboutBuilding = aboutBuildingAdapter.fromJson(reader)
        1 -> architect = architectAdapter.fromJson(reader)
        2 -> gallery = galleryAdapter.fromJson(reader)
        3 -> facts = factsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array as well, leaving the reader on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AboutJson(
        about_building = aboutBuilding,
        architect = architect,
        gallery = gallery,
        facts = facts
    )
  }

  /**
   * Each property is handed to its nested adapter unchanged, null included, so every key is
   * written; only a null AboutJson itself is rejected.
   */
  public override fun toJson(writer: JsonWriter, value_: AboutJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("about_building")
    aboutBuildingAdapter.toJson(writer, value_.about_building)
    writer.name("architect")
    architectAdapter.toJson(writer, value_.architect)
    writer.name("gallery")
    galleryAdapter.toJson(writer, value_.gallery)
    writer.name("facts")
    factsAdapter.toJson(writer, value_.facts)
    writer.endObject()
  }
}
