/*
 * Reads and writes GetIssueVirtualCardResponseJson as a JSON object with success and
 * invitation_code keys. fromJson walks the object key by key and keeps each recognized value in a
 * nullable local. It builds the result only after endObject. success is mandatory and non-null,
 * while invitation_code may be absent or null. toJson always writes both keys, in that order.
 */
package eu.dralania.sharryaccess.data.json.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetIssueVirtualCardResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetIssueVirtualCardResponseJson>() {

    private val options = JsonReader.Options.of(
        "success",
        "invitation_code",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "success",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "invitation_code",
    )

    override fun fromJson(reader: JsonReader): GetIssueVirtualCardResponseJson {
        var successJson: Boolean? = null
        var invitationCodeJson: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result for success is rejected at once with Util.unexpectedNull rather
                // than stored. So the later missing-property check only fires when the key never
                // appeared at all.
                0 -> successJson = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "success", "success", reader)
                1 -> invitationCodeJson = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"invitation_code":"A1"} reaches here with successJson still null and throws
        // Util.missingProperty. {"success":false} yields success false and invitation_code null.
        return GetIssueVirtualCardResponseJson(
            success = successJson ?: throw Util.missingProperty("success", "success", reader),
            invitation_code = invitationCodeJson,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetIssueVirtualCardResponseJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("invitation_code")
        stringAdapter.toJson(writer, value.invitation_code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetIssueVirtualCardResponseJson)".length.let {
            buildString(it) {
                append("GeneratedJsonAdapter(").append("GetIssueVirtualCardResponseJson")
                    .append(')')
            }
        }
    }
}
