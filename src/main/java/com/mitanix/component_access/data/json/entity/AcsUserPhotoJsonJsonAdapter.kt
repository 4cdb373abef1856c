/*
 * Converts AcsUserPhotoJson to and from JSON with Moshi. fromJson reads each known key through a
 * shared Long or String adapter and skips unknown keys. It records which of the four keys appeared
 * in a bit mask. If all four appeared, it calls the constructor directly. Otherwise it calls
 * Kotlin's defaults constructor, which is looked up once by reflection and then cached. toJson
 * writes all four keys in a fixed order.
 */
package com.mitanix.component_access.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AcsUserPhotoJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcsUserPhotoJson>() {
    /**
     * The order here fixes the indexes selectName returns below: 0 id, 1 uuid, 2 url, 3
     * thumbnail_pattern.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "url",
        "thumbnail_pattern")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null reads as null rather than failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<AcsUserPhotoJson>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AcsUserPhotoJson").append(')')
    }

    override fun fromJson(reader: JsonReader): AcsUserPhotoJson {
        var result: AcsUserPhotoJson
        // Starts with every bit set. Reading key n clears bit n, so a cleared bit marks a supplied
        // parameter and a set bit means the default is used.
        var mask = -1
        reader.beginObject()
        var id: Long? = null
        var uuid: String? = null
        var url: String? = null
        var thumbnailPattern: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    thumbnailPattern = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, meaning all four keys were read. If only id
        // and url came in, the mask is -1 & ~1 & ~4 = -6, and the else branch runs.
        if (mask == -16) {
            result = AcsUserPhotoJson(
                id = id,
                uuid = uuid,
                url = url,
                thumbnail_pattern = thumbnailPattern
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameters are the four property types followed by the Int mask and the
                // DefaultConstructorMarker, which matches the Kotlin defaults constructor.
                localConstructor = AcsUserPhotoJson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Bits still set in mask make the constructor apply each default, null here, so an
            // absent key and an explicit null give the same field value.
            result=localConstructor.newInstance(
                id,
                uuid,
                url,
                thumbnailPattern,
                mask,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AcsUserPhotoJson?) {
        // A null value is rejected rather than written; nullSafe() supplies the null handling
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Null fields go to the nullable adapters, which write JSON null; whether the key stays
        // depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("thumbnail_pattern")
        nullableStringAdapter.toJson(writer, value_.thumbnail_pattern)
        writer.endObject()
    }
}
