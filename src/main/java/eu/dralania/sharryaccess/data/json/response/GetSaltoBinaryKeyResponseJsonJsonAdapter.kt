/*
 * Reads and writes GetSaltoBinaryKeyResponseJson, a wrapper whose single data key holds a nested
 * object. The nested object is handed to whatever adapter the Moshi instance supplies for
 * BinaryKeyJson, which deals with the inner keys. This adapter only checks that data is present
 * and non-null.
 */
package eu.dralania.sharryaccess.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetSaltoBinaryKeyResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSaltoBinaryKeyResponseJson>() {

    private val options = JsonReader.Options.of(
        "data",
    )

    private val binaryKeyJsonAdapter: JsonAdapter<BinaryKeyJson> = moshi.adapter(
        BinaryKeyJson::class.java,
        emptySet(),
        "data",
    )

    override fun fromJson(reader: JsonReader): GetSaltoBinaryKeyResponseJson {
        var data_: BinaryKeyJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null data value throws here, and an absent data key throws when the result is
                // built. Unknown top-level keys, as in {"status":1,"data":{}}, are skipped. A
                // repeated data key keeps the last value.
                0 -> data_ = binaryKeyJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSaltoBinaryKeyResponseJson(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSaltoBinaryKeyResponseJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The nested object is written by the same BinaryKeyJson adapter that fromJson uses for
        // reading.
        binaryKeyJsonAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetSaltoBinaryKeyResponseJson)".length.let {
            buildString(it) {
                append("GeneratedJsonAdapter(").append("GetSaltoBinaryKeyResponseJson")
                    .append(')')
            }
        }
    }
}
