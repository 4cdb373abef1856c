/*
 * Converts LocationTypeJson to and from a JSON object with keys "id" and "name". fromJson walks
 * the object's keys, matches each against options, and hands the value to the Int or String
 * adapter that was fetched from Moshi at construction. Both fields must be present and non-null.
 * toJson writes the same two keys in a fixed order.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [LocationTypeJson].
 */
internal class LocationTypeJsonJsonAdapter(moshi: Moshi) : JsonAdapter<LocationTypeJson>() {
    /**
     * selectName returns the position of the key in this list, so 0 is "id", 1 is "name" and -1 is
     * any other key; reordering this list means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * The capacity of 38 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 16 for "LocationTypeJson" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LocationTypeJson").append(')')
        }

    override fun fromJson(reader: JsonReader): LocationTypeJson {
        var id: Int? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationTypeJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationTypeJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
