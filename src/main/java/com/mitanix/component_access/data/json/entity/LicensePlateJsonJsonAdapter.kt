/*
 * Converts LicensePlateJson to and from a JSON object with the keys license_plate, default and
 * uuid. A shared nullable String adapter handles the two text fields, and a nullable Boolean
 * adapter handles the flag. Reading needs no presence mask because the class has no default
 * parameters, so a missing key simply leaves its property null.
 */
package com.mitanix.component_access.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LicensePlateJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LicensePlateJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("license_plate", "default",
            "uuid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "license_plate")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "default")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LicensePlateJson").append(')')
    }

    override fun fromJson(reader: JsonReader): LicensePlateJson {
        var license_plate: String? = null
        var default: Boolean? = null
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> license_plate = nullableStringAdapter.fromJson(reader)
                1 -> default = nullableBooleanAdapter.fromJson(reader)
                2 -> uuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter is nullable, so a missing key and an explicit JSON null both produce
        // null here.
        return LicensePlateJson(
            license_plate = license_plate,
            default = default,
            uuid = uuid
        )
    }

    /**
     * Throws for null input; callers that need to write null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LicensePlateJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("license_plate")
        nullableStringAdapter.toJson(writer, value_.license_plate)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.default)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
