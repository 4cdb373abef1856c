/*
 * Reads and writes GetDashboardResponseJson, whose only field, dashboard, is required. fromJson
 * scans the object, hands the dashboard value to a DashboardJson adapter and skips other keys,
 * then builds the result after the closing brace. toJson writes one key and rejects a null
 * response.
 */
package com.mitanix.feature_dashboard.data.json.response

import com.mitanix.feature_dashboard.data.json.entity.DashboardJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDashboardResponseJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetDashboardResponseJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dashboard")

  private val dashboardAdapter: JsonAdapter<DashboardJson> = moshi.adapter(DashboardJson::class.java,
      emptySet(), "dashboard")

  /**
   * 46 is 21 for the prefix, 24 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetDashboardResponseJson").append(')') }

  public override fun fromJson(reader: JsonReader): GetDashboardResponseJson {
    var dashboard: DashboardJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for dashboard throws here, naming the field and the reader's path.
        0 -> dashboard = dashboardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashboard",
            "dashboard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Dashboard is still null at this point only when the key never appeared, and that case throws
    // a missing-property error.
    return GetDashboardResponseJson(
        dashboard = dashboard ?: throw Util.missingProperty("dashboard", "dashboard", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetDashboardResponseJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dashboard")
    dashboardAdapter.toJson(writer, value_.dashboard)
    writer.endObject()
  }
}
