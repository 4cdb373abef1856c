/*
 * Converts GetReceptionResponseJson to and from JSON with Moshi. fromJson reads one object, sends
 * the receptions value to a list adapter built for ReceptionJson elements, and skips every other
 * name with its value. toJson writes receptions back under the same key. The options table and
 * list adapter are created once per adapter instance.
 */
package com.mitanix.component_invite.data.json.response

import com.mitanix.component_invite.data.json.entity.ReceptionJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetReceptionResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetReceptionResponseJson>() {
    /**
     * Capacity 46 fits the text exactly: 21 prefix characters, 24 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("GetReceptionResponseJson")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("receptions")

    private val receptionsAdapter: JsonAdapter<List<ReceptionJson>?> =
            moshi.adapter<List<ReceptionJson>?>(Types.newParameterizedType(List::class.java,
            ReceptionJson::class.java), emptySet(), "receptions")

    public override fun fromJson(reader: JsonReader): GetReceptionResponseJson {
        var receptions: List<ReceptionJson>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key or a JSON null leaves receptions null, and an empty array gives an
                // empty list.
                0 -> receptions = receptionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetReceptionResponseJson(
            receptions = receptions,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetReceptionResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receptions")
        receptionsAdapter.toJson(writer, value_.receptions)
        writer.endObject()
    }
}
