/*
 * Converts between JSON objects holding one required "data" member and
 * GetAvailableCardsResponseJson, passing that member's content to a Moshi adapter for
 * AvailableCardsJson. Reading walks every member of the object and keeps only "data". The result
 * is built after the object closes. Writing emits the same single member.
 */
package com.mitanix.component_access.data.json.response

import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [GetAvailableCardsResponseJson].
 */
@Suppress("CONTEXT_RECEIVERS", "CONTEXT_PARAMETERS", "DEPRECATED_CLASS", "DEPRECATION", "REMOVAL")
class GetAvailableCardsResponseJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GetAvailableCardsResponseJson>() {

    /**
     * selectName reports index 0 for the "data" key and -1 for any other key.
     */
    private val options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<AvailableCardsJson> =
        moshi.adapter(AvailableCardsJson::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetAvailableCardsResponseJson {
        var data: AvailableCardsJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // The name has to be skipped before its value because the reader is still
                    // positioned on the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key fails here through missingProperty. An explicit JSON null has already
        // failed above through unexpectedNull.
        return GetAvailableCardsResponseJson(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAvailableCardsResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${GetAvailableCardsResponseJson::class.java.simpleName})"
}
