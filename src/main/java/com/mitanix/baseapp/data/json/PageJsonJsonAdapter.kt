/*
 * Converts PageJson to and from JSON under the keys "id" and "images". fromJson reads the object
 * in one pass, matching each name against the options table and handing values to per-field
 * adapters taken from Moshi at construction. toJson writes both fields in a fixed order.
 */
package com.mitanix.baseapp.data.json

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PageJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageJson>() {
    /**
     * The index order here, 0 for id and 1 for images, is what the when branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id",
            "images")

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java),
            emptySet(), "images")

    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(").append("PageJson")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): PageJson {
        var id: Long? = null
        var images: List<ImageJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails at once, while a missing id fails only after
                // the loop. For images, null and absent are both accepted.
                0 -> id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> images = imagesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: PageJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("images")
        // The images key is written even when the list is null.
        imagesAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
