/*
 * Converts ContentBlockAttachmentJson to and from JSON with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option table by index and fills nullable locals. It
 * builds the object only after the closing brace, and fails if id was null or never arrived.
 * Writing emits the six keys in a fixed order.
 */
package com.mitanix.feature_dashboard.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentBlockAttachmentJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentBlockAttachmentJson>() {
    /**
     * selectName returns an index into this order, and the when branches below depend on it, so
     * reordering one side without the other swaps fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "file_name", "rank", "uuid", "url", "thumbnail_pattern")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * One string adapter is reused for file_name, uuid, url and thumbnail_pattern.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "file_name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")

    override fun toString(): String {
        val sb = java.lang.StringBuilder("GeneratedJsonAdapter(")
        sb.append("ContentBlockAttachmentJson")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ContentBlockAttachmentJson {
        // Locals stay null until their key is seen; for id, null still means absent when the check
        // after endObject runs.
        var id: Long? = null
        var file_name: String? = null
        var rank: Int? = null
        var uuid: String? = null
        var url: String? = null
        var thumbnail_pattern: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails here at once, before the missing-property
                    // check.
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    // Nullable fields keep whatever was parsed, including null, and a repeated key
                    // overwrites the earlier value.
                    file_name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    uuid = stringAdapter.fromJson(reader)
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                }
                5 -> {
                    thumbnail_pattern = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An object without the id key, for example one holding only file_name, reaches here with
        // id null and throws.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        return ContentBlockAttachmentJson(id, file_name, rank, uuid, url, thumbnail_pattern)
    }

    override fun toJson(writer: JsonWriter, value: ContentBlockAttachmentJson?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("file_name")
        stringAdapter.toJson(writer, value.file_name)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("thumbnail_pattern")
        stringAdapter.toJson(writer, value.thumbnail_pattern)
        writer.endObject()
    }
}
