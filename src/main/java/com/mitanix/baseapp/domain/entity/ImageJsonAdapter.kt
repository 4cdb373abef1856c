/*
 * Reads an Image by matching the object's names against a prebuilt Options table, and writes one
 * back field by field. Strings go through one shared nullable String adapter, and the id goes
 * through a boxed Long adapter; both come from the Moshi instance given to the constructor.
 * Unknown names are skipped, so extra fields do not fail parsing. Whether null fields appear in
 * the output depends on the writer's serializeNulls setting.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter of Image. Every property defaults to null, so an absent key and an explicit null
 * read the same.
 */
class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    /**
     * The index of each name here is the number selectName returns below, so this list and the
     * when branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "uri", "imageId", "thumbnailPattern")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Long::class.javaObjectType requests java.lang.Long, whose adapter accepts null, unlike the
     * primitive long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "imageId")

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Image)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')')
    }

    override fun fromJson(reader: JsonReader): Image {
        var url: String? = null
        var uri: String? = null
        var imageId: Long? = null
        var thumbnailPattern: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches against the Options table without allocating strings, and returns
            // -1 when the name is not in it.
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> uri = nullableStringAdapter.fromJson(reader)
                2 -> imageId = nullableLongAdapter.fromJson(reader)
                3 -> thumbnailPattern = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key given twice keeps its last value, since each branch overwrites its variable.
        return Image(url = url, uri = uri, imageId = imageId, thumbnailPattern = thumbnailPattern)
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            // Null is refused here; wrapping the adapter with nullSafe() writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("imageId")
        nullableLongAdapter.toJson(writer, value_.imageId)
        writer.name("thumbnailPattern")
        nullableStringAdapter.toJson(writer, value_.thumbnailPattern)
        writer.endObject()
    }
}
