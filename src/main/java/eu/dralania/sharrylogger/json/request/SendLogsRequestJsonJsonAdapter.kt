/*
 * Reads and writes SendLogsRequestJson with Moshi. The options table turns each key into an index
 * for selectName, one String adapter serves both string keys, and the list adapter comes from the
 * same Moshi, so each LogItemJson element goes through that type's own adapter. Reading rejects an
 * explicit null and a missing key for every property, and writing always emits the three keys in
 * the same fixed order.
 */
package eu.dralania.sharrylogger.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.dralania.sharrylogger.json.entity.LogItemJson

/**
 * Hand-held copy of the Moshi codegen adapter; keys, order and null rules must stay in step with
 * SendLogsRequestJson.
 */
class SendLogsRequestJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendLogsRequestJson>() {

    override fun toString(): String = "GeneratedJsonAdapter(SendLogsRequestJson)"

    /**
     * Each name's position here is the branch it takes in fromJson, so reorder both together.
     */
    private val options = JsonReader.Options.of(
        "app_version",
        "app_package",
        "logs"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "app_version")

    private val logsAdapter = moshi.adapter<List<LogItemJson>>(
        Types.newParameterizedType(List::class.java, LogItemJson::class.java),
        emptySet(), "logs"
    )

    override fun fromJson(reader: JsonReader): SendLogsRequestJson {
        reader.beginObject()
        var app_version: String? = null
        var app_package: String? = null
        var logs: List<LogItemJson>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> app_version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("app_version", "app_version", reader)
                1 -> app_package = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("app_package", "app_package", reader)
                2 -> logs = logsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("logs", "logs", reader)
                -1 -> {
                    // Unknown keys, such as "extra":1, are skipped with their value instead of
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen stays null and fails here. For example, {"app_version":"1","logs":[]}
        // throws missingProperty for app_package. If a key repeats, its last value wins.
        return SendLogsRequestJson(
            app_version = app_version ?: throw Util.missingProperty("app_version", "app_version", reader),
            app_package = app_package ?: throw Util.missingProperty("app_package", "app_package", reader),
            logs = logs ?: throw Util.missingProperty("logs", "logs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendLogsRequestJson?) {
        // A null request is refused rather than written as JSON null.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.app_version)
        writer.name("app_package")
        stringAdapter.toJson(writer, value_.app_package)
        writer.name("logs")
        logsAdapter.toJson(writer, value_.logs)
        writer.endObject()
    }
}
