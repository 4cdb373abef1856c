/*
 * Converts between a JSON object with one transports array and GetPublicTransportResponseJson
 * using Moshi. Unknown keys are skipped. transports is required: both a null value and an absent
 * key throw, so neither one yields an empty list.
 */
package com.mitanix.component_public_transport.data.json.response

import com.mitanix.component_public_transport.data.json.entity.PublicTransportJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPublicTransportResponseJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPublicTransportResponseJson>() {

    private val nameOptions: JsonReader.Options = JsonReader.Options.of("transports")

    /**
     * Built for the parameterized List<PublicTransportJson> type, so each element goes through the
     * adapter Moshi resolves for PublicTransportJson.
     */
    private val transportsAdapter: JsonAdapter<List<PublicTransportJson>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            PublicTransportJson::class.java
        ), emptySet(), "transports")

    /**
     * 52 is the exact length of the text built: 21 for the prefix, 30 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GetPublicTransportResponseJson").append(')')
    }

    override fun fromJson(reader: JsonReader): GetPublicTransportResponseJson {
        var transports: List<PublicTransportJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // If transports appears more than once, the last list read is kept.
                0 -> transports = transportsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transports", "transports", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPublicTransportResponseJson(
            transports = transports ?: throw Util.missingProperty("transports", "transports",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPublicTransportResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transports")
        // The whole list, elements included, is written through the list adapter.
        transportsAdapter.toJson(writer, value_.transports)
        writer.endObject()
    }
}
