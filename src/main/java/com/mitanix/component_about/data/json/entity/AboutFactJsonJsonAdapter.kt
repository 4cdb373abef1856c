/*
 * Maps AboutFactJson to and from a JSON object whose four keys all hold strings, so a single
 * string adapter handles every field. fromJson ignores unknown keys and leaves missing ones null.
 * toJson always writes name, unit, value and icon in that order.
 */
package com.mitanix.component_about.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AboutFactJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AboutFactJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "unit", "value", "icon")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * 35 = 21 characters for the prefix + 13 for AboutFactJson + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AboutFactJson").append(')') }

    override fun fromJson(reader: JsonReader): AboutFactJson {
        var name: String? = null
        var unit: String? = null
        var value: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> unit = stringAdapter.fromJson(reader)
                2 -> value = stringAdapter.fromJson(reader)
                3 -> icon = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipped keys are dropped, so writing a parsed fact back out loses any extra
                    // fields it had.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AboutFactJson(
            name = name,
            unit = unit,
            value = value,
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: AboutFactJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        // endObject closes the object opened by beginObject, so these two calls must stay paired.
        writer.endObject()
    }
}
