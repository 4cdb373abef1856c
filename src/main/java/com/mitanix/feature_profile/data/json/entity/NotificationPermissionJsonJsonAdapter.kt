/*
 * Converts NotificationPermissionJson to and from JSON with Moshi, passing each field to a String
 * or Boolean adapter fetched once from the Moshi instance. Reading maps each key to an index
 * through the options table, so the when branches must follow the option order. Missing or null
 * fields stay null instead of causing a failure.
 */
package com.mitanix.feature_profile.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class NotificationPermissionJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationPermissionJson>() {

    /**
     * The when branches in fromJson rely on this index order: 0 is uuid, 1 is enabled and 2 is
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "enabled",
            "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "uuid")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null is accepted for enabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "NotificationPermissionJson" + ")"
    }

    override fun fromJson(reader: JsonReader): NotificationPermissionJson {
        reader.beginObject()

        var uuid: String? = null
        var enabled: Boolean? = null
        var name: String? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                }

                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key makes selectName return -1 without consuming the key, so both
                    // its name and its value are skipped before the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        return NotificationPermissionJson(uuid, enabled, name)
    }

    override fun toJson(writer: JsonWriter, value: NotificationPermissionJson?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value!!.uuid)

        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }
}
