/*
 * Converts guide author objects between JSON and GuideAuthorJson with Moshi. fromJson reads the
 * object's keys once, matches each against options by index, and sends the value to that field's
 * sub-adapter. It builds the result only after endObject, which is where a missing id is reported.
 * toJson writes the four keys in the same order as options, and one nullable string adapter serves
 * both name and company.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuideAuthorJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuideAuthorJson>() {
    /**
     * The position of each name here is the case number in fromJson, so reordering this list means
     * reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "company", "image")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val imageAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java, emptySet<Annotation>(), "image")

    /**
     * Capacity 37 is the exact length of the built text: 21 for the prefix, 15 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("GuideAuthorJson").append(')') }

    override fun fromJson(reader: JsonReader): GuideAuthorJson {
        var id: Long? = null
        var name: String? = null
        var company: String? = null
        var image: ImageJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for any key not in options, and both the name and its
                    // value are skipped so unknown fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id fails here, while an absent id is only caught after
                // the loop; a repeated key overwrites the earlier value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> company = nameAdapter.fromJson(reader)
                3 -> image = imageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GuideAuthorJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            company = company,
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuideAuthorJson?) {
        if (value_ == null) {
            // A null author is rejected rather than written, so callers that need null output must
            // use the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("company")
        nameAdapter.toJson(writer, value_.company)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
