/*
 * Follows the same shape as ImageJsonAdapter, but with required fields. id and name are checked
 * twice: once for an explicit JSON null while reading, and once for absence after the object ends.
 * children uses a List<Location> adapter from the same Moshi instance, which uses this adapter for
 * each element, so nested trees parse recursively.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of Location; id and name are required, children (nested locations) may be absent.
 */
class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    /**
     * The index of each name here is the number selectName returns, so this list and the when
     * branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "children")

    /**
     * Kotlin's Long::class.java is the primitive long class.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfLocationAdapter: JsonAdapter<List<Location>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(), "children")

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(Location)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }

    override fun fromJson(reader: JsonReader): Location {
        var id: Long? = null
        var name: String? = null
        var children: List<Location>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for id or name throws unexpectedNull, which names the property
                // and the reader's path.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An explicit null and an absent key both leave children null.
                2 -> children = nullableListOfLocationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent required key leaves its variable null and throws missingProperty. For example,
        // {"name":"A"} fails on id, while {"id":1,"name":"A"} gives a Location whose children is
        // null.
        return Location(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            children = children
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("children")
        // children is always named. A null value is written or dropped depending on the writer's
        // serializeNulls setting.
        nullableListOfLocationAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
