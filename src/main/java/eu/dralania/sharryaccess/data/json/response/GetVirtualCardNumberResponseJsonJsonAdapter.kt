/*
 * Maps between JSON objects carrying success and virtual_card_number and
 * GetVirtualCardNumberResponseJson. fromJson collects values into nullable locals while looping
 * over the object's keys and skips keys it does not match. It builds the instance only after
 * endObject has consumed the closing brace. success must appear with a non-null value, while
 * virtual_card_number may be missing or null, which leaves the field null. Writing emits both keys
 * in a fixed order.
 */
package eu.dralania.sharryaccess.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetVirtualCardNumberResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetVirtualCardNumberResponseJson>() {

    private val options = JsonReader.Options.of(
        "success",
        "virtual_card_number",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "success",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "virtual_card_number",
    )

    override fun fromJson(reader: JsonReader): GetVirtualCardNumberResponseJson {
        var successJson: Boolean? = null
        var virtualCardNumberJson: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is success and 1 is virtual_card_number, matching the order given to
                // options. Reordering that list without changing these branches would swap the
                // fields.
                0 -> successJson = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "success", "success", reader)
                1 -> virtualCardNumberJson = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"success":true,"virtual_card_number":"123","x":0} gives success true and
        // number "123", with x skipped. {} throws here because success was never set.
        return GetVirtualCardNumberResponseJson(
            success = successJson ?: throw Util.missingProperty("success", "success", reader),
            virtual_card_number = virtualCardNumberJson,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetVirtualCardNumberResponseJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("virtual_card_number")
        stringAdapter.toJson(writer, value.virtual_card_number)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetVirtualCardNumberResponseJson)".length.let {
            buildString(it) {
                append("GeneratedJsonAdapter(").append("GetVirtualCardNumberResponseJson")
                    .append(')')
            }
        }
    }
}
