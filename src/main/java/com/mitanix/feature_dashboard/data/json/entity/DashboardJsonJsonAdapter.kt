/*
 * Converts the dashboard payload between JSON and DashboardJson, using one sub-adapter per
 * property that it gets from the Moshi instance when it is built. fromJson walks the object's keys
 * once. It matches each key against options by index and passes the value to the sub-adapter for
 * that slot. Unknown keys are skipped. All three properties must be present and non-null, or a
 * JSON data error is raised. toJson writes salutation, weather and widgets in that fixed order.
 */
package com.mitanix.feature_dashboard.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DashboardJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardJson>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 is salutation, 1 is
     * weather and 2 is widgets. Reordering them without changing the when branches would send
     * values to the wrong adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "salutation", "weather", "widgets",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "salutation",
        )

    private val weatherJsonAdapter: JsonAdapter<WeatherJson> =
        moshi.adapter(
            WeatherJson::class.java,
            emptySet(), "weather",
        )

    /**
     * A null result from this adapter is still rejected in fromJson, despite the adapter's name.
     * Each list entry is read by the adapter Moshi resolves for WidgetJson.
     */
    private val nullableListOfWidgetJsonAdapter: JsonAdapter<List<WidgetJson>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, WidgetJson::class.java,
            ),
            emptySet(), "widgets",
        )

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("DashboardJson").append(')')
        }

    /**
     * Values wait in nullable locals until the object closes, so keys may arrive in any order, and
     * a repeated key overwrites the earlier value. For example,
     * {"widgets":[],"x":1,"salutation":"Hi","weather":{...}} fills slot 2, skips x, then fills
     * slots 0 and 1.
     */
    override fun fromJson(reader: JsonReader): DashboardJson {
        var salutation: String? = null
        var weather: WeatherJson? = null
        var widgets: List<WidgetJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    salutation =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "salutation", "salutation",
                                reader,
                            )
                1 ->
                    weather =
                        weatherJsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "weather", "weather",
                                reader,
                            )
                2 ->
                    widgets =
                        nullableListOfWidgetJsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "widgets", "widgets",
                                reader,
                            )
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed. Otherwise
                    // the next selectName would read the leftover value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so an absent key is reported as a missing
        // property. An explicit null fails earlier, inside the loop, as an unexpected null.
        return DashboardJson(
            salutation =
                salutation
                    ?: throw Util.missingProperty(
                        "salutation", "salutation", reader,
                    ),
            weather =
                weather
                    ?: throw Util.missingProperty("weather", "weather", reader),
            widgets =
                widgets
                    ?: throw Util.missingProperty("widgets", "widgets", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DashboardJson?,
    ) {
        // Null is refused here. Callers that need to write null must wrap this adapter with
        // nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("salutation")
        stringAdapter.toJson(writer, value_.salutation)
        writer.name("weather")
        weatherJsonAdapter.toJson(writer, value_.weather)
        writer.name("widgets")
        nullableListOfWidgetJsonAdapter.toJson(writer, value_.widgets)
        writer.endObject()
    }
}
