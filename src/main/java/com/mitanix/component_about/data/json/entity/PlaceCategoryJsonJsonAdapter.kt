/*
 * Converts PlaceCategoryJson to and from JSON objects for Moshi. fromJson walks the object's keys
 * against a prebuilt options table and collects each field into a local nullable variable, then
 * builds the data class only after the object closes. toJson writes the four fields in a fixed
 * order. Delegate adapters are fetched once from the Moshi instance at construction, and the
 * nullable String adapter serves both description and icon.
 */
package com.mitanix.component_about.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceCategoryJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceCategoryJson>() {
  /**
   * Key order here fixes the indices that selectName returns (0 id, 1 name, 2 description, 3
   * icon), so reordering it means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "icon")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * The capacity of 39 equals the result's length: 21 characters for the prefix with its
   * parenthesis, 17 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlaceCategoryJson").append(')')
  }

  override fun fromJson(reader: JsonReader): PlaceCategoryJson {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and takes the skip branch, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here, unlike a missing key, which
          // fails at construction below.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> description = descriptionAdapter.fromJson(reader)
        // Because icon reuses the nullable String adapter, a null icon stays null.
        3 -> icon = descriptionAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or name throws only after the whole object is consumed, so an object holding
    // just name is read to its end and then fails on id.
    return PlaceCategoryJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        icon = icon
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceCategoryJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     // Names are written even when the value is null, and whether such a key appears in the output
     // depends on the writer's serializeNulls setting.
     writer.beginObject()
     writer.name("id")
     longAdapter.toJson(writer, value_.id)
     writer.name("name")
     nameAdapter.toJson(writer, value_.name)
     writer.name("description")
     descriptionAdapter.toJson(writer, value_.description)
     writer.name("icon")
     descriptionAdapter.toJson(writer, value_.icon)
     writer.endObject()
  }
}
