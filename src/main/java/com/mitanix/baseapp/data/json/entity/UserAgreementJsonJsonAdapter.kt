/*
 * Maps UserAgreementJson to a JSON object with a "type" string and an "is_valid" boolean, and
 * back. Each key's value goes to a String or Boolean adapter that is looked up once from Moshi
 * when this adapter is built. Names outside the options list are skipped together with their
 * values. Missing or null fields throw instead of taking a default, so a partial object never
 * yields an instance.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [UserAgreementJson].
 */
internal class UserAgreementJsonJsonAdapter(moshi: Moshi) : JsonAdapter<UserAgreementJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "is_valid")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val isValidAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "is_valid")

    /**
     * The buffer size of 39 matches the result: 21 for the prefix, 17 for "UserAgreementJson" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UserAgreementJson").append(')') }

    override fun fromJson(reader: JsonReader): UserAgreementJson {
        var type: String? = null
        var is_valid: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                1 -> is_valid = isValidAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("is_valid", "is_valid", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before the constructor call leaves the reader past this
        // object for whoever reads next.
        reader.endObject()
        return UserAgreementJson(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            is_valid = is_valid ?: throw Util.missingProperty("is_valid", "is_valid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserAgreementJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, whatever order they arrived in during fromJson.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("is_valid")
        isValidAdapter.toJson(writer, value_.is_valid)
        writer.endObject()
    }
}
