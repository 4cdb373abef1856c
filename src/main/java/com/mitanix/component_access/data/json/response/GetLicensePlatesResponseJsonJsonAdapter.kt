/*
 * Converts between JSON objects and GetLicensePlatesResponseJson, passing the license_plates array
 * to a Moshi list adapter for LicensePlateJson. This property is optional. A missing key or a JSON
 * null both leave it null rather than throwing, so no missingProperty or unexpectedNull check is
 * made.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [GetLicensePlatesResponseJson].
 */
@Suppress("CONTEXT_RECEIVERS", "CONTEXT_PARAMETERS", "DEPRECATED_CLASS", "DEPRECATION", "REMOVAL")
class GetLicensePlatesResponseJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GetLicensePlatesResponseJson>() {

    private val options = JsonReader.Options.of("license_plates")
    /**
     * The adapter is built from a parameterized List<LicensePlateJson> type, so each element is
     * decoded by the element adapter that Moshi resolves.
     */
    private val licensePlatesAdapter: JsonAdapter<List<LicensePlateJson>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LicensePlateJson::class.java),
            emptySet(),
            "license_plates"
        )

    override fun fromJson(reader: JsonReader): GetLicensePlatesResponseJson {
        var licensePlates: List<LicensePlateJson>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here. A JSON null stores null, and a repeated key
                // replaces the earlier list.
                0 -> licensePlates = licensePlatesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name first, then value. For example, "count" in
                    // {"license_plates": [], "count": 2} is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GetLicensePlatesResponseJson(licensePlates)
    }

    override fun toJson(writer: JsonWriter, value_: GetLicensePlatesResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("license_plates")
        licensePlatesAdapter.toJson(writer, value_.license_plates)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${GetLicensePlatesResponseJson::class.java.simpleName})"
}
