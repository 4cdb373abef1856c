/*
 * Reads and writes a Report as a JSON object with a single id field and leaves the number itself
 * to Moshi's Long adapter. fromJson collects id while walking the object and builds the Report
 * only after endObject. A missing id therefore fails only once the whole object has been consumed.
 */
package com.mitanix.feature_report.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for Report in the form Moshi's code generator gives (looked up by name through
 * @JsonClass(generateAdapter = true)); unknown keys are skipped.
 */
class ReportJsonAdapter(moshi: Moshi) : JsonAdapter<Report>() {
  /**
   * selectName returns 0 for the "id" key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): Report {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails at once. A repeated id key keeps the last value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Report(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Report?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Report").append(')') }
}
