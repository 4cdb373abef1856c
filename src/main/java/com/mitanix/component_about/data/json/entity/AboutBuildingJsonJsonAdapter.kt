/*
 * Reads and writes AboutBuildingJson the same way as the architect adapter, except that the
 * gallery key goes through a list adapter built from a parameterized List<ImageJson> type. While
 * parsing, it collects the values into local variables as it scans the keys, then builds the
 * object once the JSON object closes.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AboutBuildingJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AboutBuildingJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "gallery",
        "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Types.newParameterizedType keeps the ImageJson element type, so Moshi returns an adapter for
     * a list of ImageJson rather than a raw List.
     */
    private val imageListAdapter: JsonAdapter<List<ImageJson>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, ImageJson::class.java), emptySet(), "gallery")

    /**
     * 39 = 21 characters for the prefix + 17 for AboutBuildingJson + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AboutBuildingJson").append(')') }

    override fun fromJson(reader: JsonReader): AboutBuildingJson {
        var name: String? = null
        var address: String? = null
        var gallery: List<ImageJson>? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> address = stringAdapter.fromJson(reader)
                // A JSON null here leaves gallery null rather than an empty list, while an empty
                // array gives an empty list.
                2 -> gallery = imageListAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AboutBuildingJson(
            name = name,
            address = address,
            gallery = gallery,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: AboutBuildingJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("gallery")
        imageListAdapter.toJson(writer, value_.gallery)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
