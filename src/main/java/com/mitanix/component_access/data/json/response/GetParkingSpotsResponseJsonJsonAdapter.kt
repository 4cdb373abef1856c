/*
 * Converts between JSON objects and GetParkingSpotsResponseJson, passing the companies array to a
 * list adapter and spots_count to a ParkingSpotsJson adapter. Reading collects both members in a
 * single pass, in either order, and ignores other keys. The result is built only after the object
 * closes, and both members must then be present and non-null. Writing emits companies first, then
 * spots_count.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.ParkingSpotCompanyJson
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [GetParkingSpotsResponseJson].
 */
@Suppress("CONTEXT_RECEIVERS", "CONTEXT_PARAMETERS", "DEPRECATED_CLASS", "DEPRECATION", "REMOVAL")
class GetParkingSpotsResponseJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GetParkingSpotsResponseJson>() {

    /**
     * selectName returns 0 for "companies", 1 for "spots_count" and -1 for anything else, matching
     * the when branches below. Reordering these names would require renumbering those branches.
     */
    private val options = JsonReader.Options.of("companies", "spots_count")
    private val companiesAdapter: JsonAdapter<List<ParkingSpotCompanyJson>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ParkingSpotCompanyJson::class.java),
            emptySet(),
            "companies"
        )
    private val spotsCountAdapter: JsonAdapter<ParkingSpotsJson> =
        moshi.adapter(ParkingSpotsJson::class.java, emptySet(), "spots_count")

    override fun fromJson(reader: JsonReader): GetParkingSpotsResponseJson {
        var companies: List<ParkingSpotCompanyJson>? = null
        var spotsCount: ParkingSpotsJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once. For example, {"companies": null}
                // fails before spots_count is read.
                0 -> companies = companiesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companies", "companies", reader)
                1 -> spotsCount = spotsCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spots_count", "spots_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For {"companies": []} the loop ends with spotsCount still null, so missingProperty is
        // thrown for spots_count.
        return GetParkingSpotsResponseJson(
            companies = companies ?: throw Util.missingProperty("companies", "companies", reader),
            spots_count = spotsCount ?: throw Util.missingProperty("spots_count", "spots_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetParkingSpotsResponseJson?) {
        // Null input throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("companies")
        companiesAdapter.toJson(writer, value_.companies)
        writer.name("spots_count")
        spotsCountAdapter.toJson(writer, value_.spots_count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${GetParkingSpotsResponseJson::class.java.simpleName})"
}
