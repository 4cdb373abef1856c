/*
 * Reads and writes AgreementJson by hand with Moshi's streaming reader and writer. The options
 * table fixes the order of the JSON names, and fromJson maps each index returned by selectName to
 * one local variable, so the table and the when branches must stay in step. type is the only field
 * that must be present and non-null; the other fields stay null when they are missing. toJson
 * writes all eight names in the same order, null values included.
 */
package com.mitanix.feature_auth.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AgreementJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AgreementJson>() {

    /**
     * Position in this list is the index that the when in fromJson matches, so adding or
     * reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "is_valid", "name", "content", "popup_title",
            "popup_content", "warning_title", "warning_content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The boxed Boolean type gives an adapter that accepts JSON null, so a null is_valid comes
     * back as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_valid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): AgreementJson {
        var type: String? = null
        var is_valid: Boolean? = null
        var name: String? = null
        var content: String? = null
        var popup_title: String? = null
        var popup_content: String? = null
        var warning_title: String? = null
        var warning_content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type is rejected here with an error that names the field; a type
                // that is absent altogether is caught only after the loop.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> is_valid = booleanAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> content = nullableStringAdapter.fromJson(reader)
                4 -> popup_title = nullableStringAdapter.fromJson(reader)
                5 -> popup_content = nullableStringAdapter.fromJson(reader)
                6 -> warning_title = nullableStringAdapter.fromJson(reader)
                7 -> warning_content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next property,
                    // so keys the server adds beyond these eight are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"name":"x"} the loop ends with type still null, so missingProperty is
        // thrown and no object is built.
        return AgreementJson(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                is_valid = is_valid,
                name = name,
                content = content,
                popup_title = popup_title,
                popup_content = popup_content,
                warning_title = warning_title,
                warning_content = warning_content
        )
    }

    /**
     * Whether the null fields appear in the output depends on the writer's serializeNulls setting,
     * since each one is written as a name followed by a null value.
     */
    override fun toJson(writer: JsonWriter, value: AgreementJson?) {
        if (value == null) {
            // This adapter writes only non-null objects; a nullable AgreementJson needs the
            // adapter wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("is_valid")
        booleanAdapter.toJson(writer, value.is_valid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("popup_title")
        nullableStringAdapter.toJson(writer, value.popup_title)
        writer.name("popup_content")
        nullableStringAdapter.toJson(writer, value.popup_content)
        writer.name("warning_title")
        nullableStringAdapter.toJson(writer, value.warning_title)
        writer.name("warning_content")
        nullableStringAdapter.toJson(writer, value.warning_content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AgreementJson)"
}
