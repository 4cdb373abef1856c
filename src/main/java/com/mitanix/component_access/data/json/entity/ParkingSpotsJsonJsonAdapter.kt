/*
 * Converts ParkingSpotsJson to and from a JSON object through Moshi. Reading walks the object's
 * keys once and matches each against a fixed name table by index. Matched values are decoded with
 * one shared nullable Long adapter, and unmatched keys are skipped along with their values. The
 * five locals then go straight into the constructor, so a missing key yields null and a repeated
 * key keeps its last value.
 */
package com.mitanix.component_access.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParkingSpotsJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParkingSpotsJson>() {
    /**
     * selectName returns a position in this list, and the when branches below map each position to
     * a field, so the order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("free", "occupied", "reserved",
            "pool_free", "total")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "free")

    override fun toString(): String = "GeneratedJsonAdapter(${"ParkingSpotsJson"})"

    override fun fromJson(reader: JsonReader): ParkingSpotsJson {
        var free: Long? = null
        var occupied: Long? = null
        var reserved: Long? = null
        var pool_free: Long? = null
        var total: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "reserved" gives 2 and fills reserved, while an unlisted key
            // gives -1.
            when (reader.selectName(options)) {
                0 -> free = longAdapter.fromJson(reader)
                1 -> occupied = longAdapter.fromJson(reader)
                2 -> reserved = longAdapter.fromJson(reader)
                3 -> pool_free = longAdapter.fromJson(reader)
                4 -> total = longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParkingSpotsJson(
                free = free,
                occupied = occupied,
                reserved = reserved,
                pool_free = pool_free,
                total = total
        )
    }

    /**
     * Only a null object is rejected here; null fields are handed to longAdapter as they are.
     */
    override fun toJson(writer: JsonWriter, value_: ParkingSpotsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free")
        longAdapter.toJson(writer, value_.free)
        writer.name("occupied")
        longAdapter.toJson(writer, value_.occupied)
        writer.name("reserved")
        longAdapter.toJson(writer, value_.reserved)
        writer.name("pool_free")
        longAdapter.toJson(writer, value_.pool_free)
        writer.name("total")
        longAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
