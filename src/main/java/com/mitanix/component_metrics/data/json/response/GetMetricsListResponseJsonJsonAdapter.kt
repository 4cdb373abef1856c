/*
 * Converts between a JSON object that must hold a "metrics" array and GetMetricsListResponseJson.
 * Reading matches keys against a one-entry options table and delegates the array to a list adapter
 * built from the item adapter. Unknown keys are skipped. A null or missing "metrics" throws, and
 * writing emits only that field.
 */
package com.mitanix.component_metrics.data.json.response

import com.mitanix.component_metrics.data.json.entity.MetricsListItemJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetMetricsListResponseJsonJsonAdapter(
  moshi: Moshi
): JsonAdapter<GetMetricsListResponseJson>() {
  private val metricListOptions: JsonReader.Options =
      JsonReader.Options.of("metrics")

  /**
   * The element type is built at runtime with Types.newParameterizedType because
   * List<MetricsListItemJson> loses its type argument to erasure. Moshi then returns a list
   * adapter that reads each element with the item adapter.
   */
  private val metricListAdapter: JsonAdapter<List<MetricsListItemJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MetricsListItemJson::class.java), emptySet(), "metrics")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(")
      append("GetMetricsListResponseJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): GetMetricsListResponseJson {
    var metricsListJson: List<MetricsListItemJson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(metricListOptions)) {
        0 -> {
          metricsListJson = metricListAdapter.fromJson(reader)
          if (metricsListJson == null) throw Util.unexpectedNull("metrics", "metrics", reader)
        }
        -1 -> { // unknown key: skip it
          // Discarding both the name and its value leaves the reader at the next key, so the loop
          // can continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array passes and gives an empty list, so only an absent key fails here.
    if (metricsListJson == null) throw Util.missingProperty("metrics", "metrics", reader)
    return GetMetricsListResponseJson(metricsListJson)
  }

  override fun toJson(writer: JsonWriter, value_: GetMetricsListResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metrics")
    metricListAdapter.toJson(writer, value_.metrics)
    writer.endObject()
  }
}
