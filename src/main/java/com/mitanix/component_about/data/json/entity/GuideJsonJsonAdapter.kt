/*
 * Converts single guides between JSON and GuideJson. fromJson matches each key to one of eight
 * option indices and stores the value in a local. Only id is checked, for null inside the loop and
 * for absence after endObject, and all other fields default to null. One nullable string adapter
 * handles all five text fields, and the cover image and attachment list use their own adapters.
 * toJson writes every key in options order.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GuideJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuideJson>() {
    /**
     * The index of each name is the case number in the fromJson when, so this list and those
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "company",
        "subtitle", "text", "cover_image", "attachments")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Used for name, type, company, subtitle and text, since all five are nullable strings.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val coverImageAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java, emptySet<Annotation>(), "cover_image")

    /**
     * Each attachment is decoded by the adapter Moshi resolves for GuideAttachmentJson; a null or
     * missing list stays null.
     */
    private val attachmentsAdapter: JsonAdapter<List<GuideAttachmentJson>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GuideAttachmentJson::class.java), emptySet<Annotation>(), "attachments")

    /**
     * Capacity 31 is 21 for the prefix, 9 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("GuideJson").append(')') }

    override fun fromJson(reader: JsonReader): GuideJson {
        var id: Long? = null
        var name: String? = null
        var type: String? = null
        var company: String? = null
        var subtitle: String? = null
        var text: String? = null
        var cover_image: ImageJson? = null
        var attachments: List<GuideAttachmentJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched keys are dropped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only id rejects an explicit null; every other field below accepts null as a
                // value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader)
                // type, company, subtitle and text reuse the name adapter because they share the
                // nullable String type.
                2 -> type = nameAdapter.fromJson(reader)
                3 -> company = nameAdapter.fromJson(reader)
                4 -> subtitle = nameAdapter.fromJson(reader)
                5 -> text = nameAdapter.fromJson(reader)
                6 -> cover_image = coverImageAdapter.fromJson(reader)
                7 -> attachments = attachmentsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // id is the one required field, so a payload with only an id still yields a guide whose
        // other fields are all null.
        return GuideJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            type = type,
            company = company,
            subtitle = subtitle,
            text = text,
            cover_image = cover_image,
            attachments = attachments
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuideJson?) {
        // Writing a null guide directly throws; nullSafe is needed to emit a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed on to the writer, so whether they appear in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("type")
        nameAdapter.toJson(writer, value_.type)
        writer.name("company")
        nameAdapter.toJson(writer, value_.company)
        writer.name("subtitle")
        nameAdapter.toJson(writer, value_.subtitle)
        writer.name("text")
        nameAdapter.toJson(writer, value_.text)
        writer.name("cover_image")
        coverImageAdapter.toJson(writer, value_.cover_image)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }
}
