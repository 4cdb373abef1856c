/*
 * Reads and writes CreateReportResponseJson as a JSON object with one required report key, handing
 * the nested value to whatever adapter Moshi provides for Report. Unknown keys are skipped, and a
 * null or absent report throws, so a successful read always yields a non-null report.
 */
package com.mitanix.feature_report.data.json.response

import com.mitanix.feature_report.domain.entity.Report
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateReportResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateReportResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("report")

  private val reportAdapter: JsonAdapter<Report> = moshi.adapter(Report::class.java, emptySet(),
      "report")

  public override fun fromJson(reader: JsonReader): CreateReportResponseJson {
    var report: Report? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Options holds a single name, so 0 is the only matching index; a JSON null fails here
        // rather than at the missing-property check.
        0 -> report = reportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("report", "report",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject comes after the loop so the reader sits past this object for any enclosing read.
    reader.endObject()
    return CreateReportResponseJson(
        report = report ?: throw Util.missingProperty("report", "report", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CreateReportResponseJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("report")
    reportAdapter.toJson(writer, value.report)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreateReportResponseJson").append(')') }
}
