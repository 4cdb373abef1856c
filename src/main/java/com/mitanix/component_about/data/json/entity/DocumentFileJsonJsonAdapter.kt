/*
 * Reads and writes DocumentFileJson as a JSON object with keys id, uuid, url and
 * thumbnail_pattern. fromJson matches each key against options and fills local variables, clearing
 * one mask bit for each optional key it sees. id must be present and non-null. When the object
 * ends, a mask showing all three optional keys builds the object directly; otherwise a cached
 * reflective constructor receives the mask so absent members take their defaults. toJson writes
 * the four keys back in a fixed order.
 */
package com.mitanix.component_about.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 关于类的创建，必须带上 @JsonClass(generateAdapter = true)
 * 系统会自动生成xxxxJsonAdapter
 */
internal class DocumentFileJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentFileJson>() {

    /**
     * The order here fixes the index selectName returns, so each when branch in fromJson must keep
     * the same position; unknown keys yield -1 and are skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "uuid", "url", "thumbnail_pattern")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One String adapter serves uuid, url and thumbnail_pattern; the "uuid" argument only names
     * the member if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Holds the constructor after its first reflective lookup; volatile makes a reference stored
     * by one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DocumentFileJson>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "DocumentFileJson" + ")"

    override fun fromJson(
        reader: JsonReader
    ): DocumentFileJson {
        var id: Long? = null
        var uuid: String? = null
        var url: String? = null
        var thumbnailPattern: String? = null
        // Starts with every bit set. Bits 1 to 3 stand for uuid, url and thumbnail_pattern and are
        // cleared when their key appears, while bit 0 for id is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit null id fails here, while an absent id fails after the loop with
                    // missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFFD).toInt()
                }

                2 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFFB).toInt()
                }

                3 -> {
                    thumbnailPattern = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFF7).toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 has only bits 1 to 3 cleared, meaning every optional key was present. For
        // example {"id":7,"url":"a"} clears only bit 2, giving 0xFFFFFFFB, so it falls through to
        // the reflective constructor and uuid and thumbnail_pattern keep their defaults.
        when (mask) {
            0xFFFFFFF1.toInt() -> {
                return DocumentFileJson(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    uuid = uuid,
                    url = url,
                    thumbnail_pattern = thumbnailPattern
                )
            }
        }
        var localConstructor: Constructor<DocumentFileJson>? = constructorRef
        if (localConstructor == null) {
            localConstructor = DocumentFileJson::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // The trailing null fills the marker parameter, and the mask tells the constructor which
        // parameters to replace with their defaults.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            uuid,
            url,
            thumbnailPattern,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DocumentFileJson?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, including those whose value is null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("thumbnail_pattern")
        stringAdapter.toJson(writer, value_.thumbnail_pattern)
        writer.endObject()
    }

}
