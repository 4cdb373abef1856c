/*
 * Converts DocumentJson to and from a JSON object with keys id, name, description, size, mime and
 * file. It uses the same scheme as the file adapter: a required id, one mask bit cleared for each
 * optional key seen, and a direct constructor call only when all five optional keys were present.
 * The nested file object is parsed and written by an adapter that moshi supplies for
 * DocumentFileJson. A file value therefore goes through that type's own key matching and id check.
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
internal class DocumentJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentJson>() {

    /**
     * Positions 0 to 5 here match the when branches in fromJson; reordering one without the other
     * would store values in the wrong members.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "description",
            "size",
            "mime",
            "file"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val fileAdapter: JsonAdapter<DocumentFileJson> =
        moshi.adapter(DocumentFileJson::class.java, emptySet(), "file")

    @Volatile
    private var constructorRef: Constructor<DocumentJson>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "DocumentJson" + ")"

    override fun fromJson(
        reader: JsonReader
    ): DocumentJson {
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var size: String? = null
        var mime: String? = null
        var file: DocumentFileJson? = null
        // Bits 1 to 5 map, in key order, to name, description, size, mime and file; bit 0 for id
        // always stays set.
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
                    // A null id in the input fails at once, while a missing id fails only after
                    // the whole object has been read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFFD).toInt()
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFFB).toInt()
                }

                3 -> {
                    size = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFF7).toInt()
                }

                4 -> {
                    mime = stringAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFEF).toInt()
                }

                5 -> {
                    // A file value that fails its own parse, such as one lacking an id, aborts the
                    // read of the whole document.
                    file = fileAdapter.fromJson(reader)
                    mask = mask and (0xFFFFFFDF).toInt()
                }
            }
        }
        reader.endObject()
        when (mask) {
            // 0xFFFFFFC1 clears only bits 1 to 5, meaning all optional keys were present. With
            // {"id":3,"name":"a","file":{"id":4}} only bits 1 and 5 are cleared, giving
            // 0xFFFFFFDD, so the reflective path runs and description, size and mime get their
            // null defaults.
            0xFFFFFFC1.toInt() -> {
                return DocumentJson(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    description = description,
                    size = size,
                    mime = mime,
                    file = file
                )
            }
        }
        // The parameter list mirrors the six members in declaration order, followed by the mask
        // int and the marker; any change to DocumentJson's members must be reflected here.
        var localConstructor: Constructor<DocumentJson>? = constructorRef
        if (localConstructor == null) {
            localConstructor = DocumentJson::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                DocumentFileJson::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            description,
            size,
            mime,
            file,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DocumentJson?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("size")
        stringAdapter.toJson(writer, value_.size)
        writer.name("mime")
        stringAdapter.toJson(writer, value_.mime)
        writer.name("file")
        // The nested file is written through fileAdapter, so its keys come out in that adapter's
        // fixed order.
        fileAdapter.toJson(writer, value_.file)
        writer.endObject()
    }

}
