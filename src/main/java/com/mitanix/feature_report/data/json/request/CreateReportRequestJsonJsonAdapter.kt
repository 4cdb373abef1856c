/*
 * Converts CreateReportRequestJson to and from JSON objects through Moshi. Each property gets its
 * own delegate adapter, resolved once in the constructor, and a precomputed Options table lets the
 * reader match key names by index. Reading gathers the three values in nullable locals, skips
 * unknown keys and throws if any key is absent or null. Writing emits the keys in a fixed order.
 */
package com.mitanix.feature_report.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateReportRequestJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CreateReportRequestJson>() {
  /**
   * The order here sets the indices 0, 1 and 2 that fromJson's when branches on, so reordering
   * names means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("location_id", "description",
      "number_of_files")

  private val locationIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "location_id")

  private val descriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val numberOfFilesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "number_of_files")

  public override fun fromJson(reader: JsonReader): CreateReportRequestJson {
    var locationId: Long? = null
    var description: String? = null
    var numberOfFiles: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, which is reported apart from a key that never
        // appears, checked after the loop.
        0 -> locationId = locationIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("location_id", "location_id", reader)
        1 -> description = descriptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        2 -> numberOfFiles = numberOfFilesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("number_of_files", "number_of_files", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the key, so this drops its whole value, nested objects
          // or arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value. A key never seen throws a missing-property error naming
    // it; for example, a body with only location_id and description fails on number_of_files.
    return CreateReportRequestJson(
        location_id = locationId ?: throw Util.missingProperty("location_id", "location_id", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        number_of_files = numberOfFiles ?: throw Util.missingProperty("number_of_files",
            "number_of_files", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateReportRequestJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location_id")
    locationIdAdapter.toJson(writer, value.location_id)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("number_of_files")
    numberOfFilesAdapter.toJson(writer, value.number_of_files)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the resulting text, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CreateReportRequestJson").append(')') }
}
