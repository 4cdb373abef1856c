/*
 * Converts AccessSettingsModuleJson to and from a JSON object by hand. It matches the six keys
 * against a prebuilt options table and sends each value to one of two shared nullable adapters,
 * for Boolean or String. fromJson gathers values into locals and builds the object only after the
 * object ends; toJson writes the same keys in the same fixed order.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessSettingsModuleJsonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccessSettingsModuleJson>() {
    /**
     * selectName returns the position in this list, so the branches 0 to 5 in fromJson must keep
     * this exact order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("acs_photo_enabled", "enabled", "lock_code", "cards_provider",
                    "elevators_precall_enabled", "elevators_precall_default")

    /**
     * One Boolean adapter serves all four flag fields; the field name argument only labels parse
     * errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "acs_photo_enabled")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "lock_code")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AccessSettingsModuleJson").append(')') }

    override fun fromJson(reader: JsonReader): AccessSettingsModuleJson {
        var acs_photo_enabled: Boolean? = null
        var enabled: Boolean? = null
        var lock_code: String? = null
        var cards_provider: String? = null
        var elevators_precall_enabled: Boolean? = null
        var elevators_precall_default: Boolean? = null
        reader.beginObject()
        // A key absent from the input leaves its local null, and a repeated key overwrites the
        // earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> acs_photo_enabled = booleanAdapter.fromJson(reader)
                1 -> enabled = booleanAdapter.fromJson(reader)
                2 -> lock_code = stringAdapter.fromJson(reader)
                3 -> cards_provider = stringAdapter.fromJson(reader)
                4 -> elevators_precall_enabled = booleanAdapter.fromJson(reader)
                5 -> elevators_precall_default = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because every property is nullable, an empty object {} still yields an instance with all
        // six values null.
        return AccessSettingsModuleJson(
                acs_photo_enabled = acs_photo_enabled,
                enabled = enabled,
                lock_code = lock_code,
                cards_provider = cards_provider,
                elevators_precall_enabled = elevators_precall_enabled,
                elevators_precall_default = elevators_precall_default
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessSettingsModuleJson?) {
        if (value_ == null) {
            // This adapter itself rejects a null top-level value instead of writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("acs_photo_enabled")
        booleanAdapter.toJson(writer, value_.acs_photo_enabled)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("lock_code")
        stringAdapter.toJson(writer, value_.lock_code)
        writer.name("cards_provider")
        stringAdapter.toJson(writer, value_.cards_provider)
        writer.name("elevators_precall_enabled")
        booleanAdapter.toJson(writer, value_.elevators_precall_enabled)
        writer.name("elevators_precall_default")
        booleanAdapter.toJson(writer, value_.elevators_precall_default)
        writer.endObject()
    }
}
