/*
 * Converts between JSON objects with binary_key and card_number keys and BinaryKeyJson instances,
 * using Moshi's streaming reader and writer. One String adapter from the Moshi instance handles
 * both keys, and neither key is required when reading.
 */
package eu.dralania.sharryaccess.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BinaryKeyJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BinaryKeyJson>() {
    private val options = JsonReader.Options.of(
        "binary_key",
        "card_number",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "binaryKey",
    )

    override fun fromJson(reader: JsonReader): BinaryKeyJson {
        var binaryKeyJson: String? = null
        var cardNumberJson: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index is the key's position in options, so 0 is binary_key and 1 is
            // card_number. A repeated key overwrites the earlier value, and a missing key leaves
            // its field null: {"card_number":"12"} gives binaryKey null and cardNumber "12".
            when (reader.selectName(options)) {
                0 -> binaryKeyJson = stringAdapter.fromJson(reader)
                1 -> cardNumberJson = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name and then
                    // its value are both skipped before the loop checks hasNext again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BinaryKeyJson(
            binaryKey = binaryKeyJson,
            cardNumber = cardNumberJson,
        )
    }

    override fun toJson(writer: JsonWriter, value: BinaryKeyJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("binary_key")
        stringAdapter.toJson(writer, value.binaryKey)
        writer.name("card_number")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BinaryKeyJson)".length.let {
            StringBuilder(it).apply {
                append("GeneratedJsonAdapter(").append("BinaryKeyJson").append(')')
            }
        }.toString()
    }
}
