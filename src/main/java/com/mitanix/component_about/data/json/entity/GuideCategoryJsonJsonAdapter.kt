/*
 * Reads and writes GuideCategoryJson through Moshi. Unlike the author adapter, both id and name
 * are required: a JSON null for either fails inside the loop, and an absent one fails after
 * endObject. The guides list is decoded by the adapter Moshi resolves for List of GuideJson, so
 * each element goes through whatever adapter Moshi holds for GuideJson.
 */
package com.mitanix.component_about.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GuideCategoryJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuideCategoryJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "guides")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * This string adapter is typed non-null, and a null result is turned into an error in fromJson
     * rather than stored.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Types.newParameterizedType builds the full List of GuideJson type so Moshi can decode each
     * element, not just a raw list.
     */
    private val guidesAdapter: JsonAdapter<List<GuideJson>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GuideJson::class.java), emptySet<Annotation>(), "guides")

    /**
     * Capacity 39 is 21 for the prefix, 17 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("GuideCategoryJson").append(')') }

    override fun fromJson(reader: JsonReader): GuideCategoryJson {
        var id: Int? = null
        var name: String? = null
        var guides: List<GuideJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options, for example a count field, are skipped with their
                    // whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // guides may be null or missing and then stays null in the result; no empty list
                // is substituted.
                2 -> guides = guidesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run only here, after all keys are consumed, so a missing name is
        // reported only after the whole object has been read.
        return GuideCategoryJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            guides = guides
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuideCategoryJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("guides")
        guidesAdapter.toJson(writer, value_.guides)
        writer.endObject()
    }
}
