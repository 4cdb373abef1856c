/*
 * Converts MetricsListItemJson to and from JSON by streaming. fromJson reads keys in any order
 * into nullable locals through a shared Long adapter and a shared String adapter, then builds the
 * item, failing if id is absent or null. toJson writes all six keys in declaration order.
 */
package com.mitanix.component_metrics.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetricsListItemJsonJsonAdapter(moshi: Moshi) : JsonAdapter<MetricsListItemJson>() {
    /**
     * Positions 0 to 5 here correspond to the numbered branches in fromJson and must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "value", "status",
            "description", "type")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * Shared by all five text fields despite the name label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Capacity 41 is the exact output length: 21 prefix characters, 19 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MetricsListItemJson").append(')') }

    override fun fromJson(reader: JsonReader): MetricsListItemJson {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var value: String? = null
        var status: String? = null
        var description: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id is rejected immediately instead of being stored.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Duplicate keys overwrite, so the last value read is kept.
                1 -> name = stringAdapter.fromJson(reader)
                2 -> value = stringAdapter.fromJson(reader)
                3 -> status = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An id that never appeared raises a missing-property error here; for example
        // {"id":7,"type":"x"} gives an item with name, value, status and description all null.
        return MetricsListItemJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            value = value,
            status = status,
            description = description,
            type = type
        )
    }

    /**
     * Throws on a null item; non-null items always get all six names written, each value passed
     * through its adapter even when null.
     */
    override fun toJson(writer: JsonWriter, value_: MetricsListItemJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
