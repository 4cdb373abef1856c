/*
 * Converts between a JSON object that must hold a "metric" field and GetMetricsDetailResponseJson.
 * Reading matches each key against a prebuilt options table and hands the value to the adapter
 * Moshi supplies for MetricsDetailItemJson. Any other key is skipped. Reading fails if "metric" is
 * null or absent, and writing emits just that one field.
 */
package com.mitanix.component_metrics.data.json.response

import com.mitanix.component_metrics.data.json.entity.MetricsDetailItemJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMetricsDetailResponseJsonJsonAdapter(
  moshi: Moshi
): JsonAdapter<GetMetricsDetailResponseJson>() {
  /**
   * Index 0 of this table is "metric", and selectName returns that index, or -1 for any other key.
   */
  private val metricDetailOptions: JsonReader.Options =
      JsonReader.Options.of("metric")

  private val metricDetailAdapter: JsonAdapter<MetricsDetailItemJson> =
      moshi.adapter(MetricsDetailItemJson::class.java, emptySet(), "metric")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(")
      append("GetMetricsDetailResponseJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): GetMetricsDetailResponseJson {
    var metricJson: MetricsDetailItemJson? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(metricDetailOptions)) {
        0 -> {
          // If the key repeats, the later value overwrites the earlier one.
          metricJson = metricDetailAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, separately from the missing-key check after
          // the loop.
          if (metricJson == null) throw Util.unexpectedNull("metric", "metric", reader)
        }
        -1 -> { // unknown key: skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (metricJson == null) throw Util.missingProperty("metric", "metric", reader)
    return GetMetricsDetailResponseJson(metricJson)
  }

  override fun toJson(writer: JsonWriter, value_: GetMetricsDetailResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metric")
    metricDetailAdapter.toJson(writer, value_.metric)
    writer.endObject()
  }
}
