/*
 * Converts LogItemJson to and from a JSON object with Moshi's streaming API. Reading matches each
 * key against a fixed options table, hands its value to a String adapter or a String-to-String map
 * adapter, and keeps it in a nullable local; the data class is built only after the object closes.
 * Writing emits the six keys through the same two adapters, both looked up once from Moshi at
 * construction.
 */
package eu.dralania.sharrylogger.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogItemJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<LogItemJson>() {

    override fun toString(): String = "GeneratedJsonAdapter(LogItemJson)"

    /**
     * The position of each name here is the number matched in fromJson's when, so reordering or
     * inserting a name sends values into the wrong local.
     */
    private val options = JsonReader.Options.of(
        "user_id",
        "subcomponent",
        "timestamp",
        "level",
        "message",
        "extras"
    )

    /**
     * One String adapter serves all five scalar fields; the field name passed last only labels
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "user_id")

    /**
     * Map<String, String> is spelled out as a runtime parameterized type so Moshi can resolve an
     * adapter for it despite erasure.
     */
    private val extrasAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "extras"
    )

    /**
     * A key that appears twice keeps its last value, since each branch simply overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): LogItemJson {
        reader.beginObject()
        var user_id: String? = null
        var subcomponent: String? = null
        var timestamp: String? = null
        var level: String? = null
        var message: String? = null
        var extras: Map<String, String>? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws at once instead of being treated as
                // absent.
                0 -> user_id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user_id",
                        "user_id",
                        reader
                    )
                1 -> subcomponent =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subcomponent",
                        "subcomponent",
                        reader
                    )
                2 -> timestamp =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                    )
                3 -> level =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "level",
                        "level",
                        reader
                    )
                4 -> message =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                5 -> extras =
                    extrasAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extras", "extras", reader)
                -1 -> {
                    // Unknown keys are consumed with their values and dropped, so payloads with
                    // extra fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and is reported as missing, so all six keys are
        // required; extras may still be an empty object {}.
        return LogItemJson(
            user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
            subcomponent = subcomponent ?: throw Util.missingProperty(
                "subcomponent",
                "subcomponent",
                reader
            ),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            extras = extras ?: throw Util.missingProperty("extras", "extras", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogItemJson?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.user_id)
        writer.name("subcomponent")
        stringAdapter.toJson(writer, value_.subcomponent)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("level")
        stringAdapter.toJson(writer, value_.level)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("extras")
        extrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
