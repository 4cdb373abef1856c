/*
 * Reads and writes BaseSettingsModuleJson as a JSON object with one key, enabled, using Moshi's
 * streaming reader and writer. Both directions hand the value to a nullable Boolean adapter taken
 * from the Moshi given to the constructor. The options table matches the key name on read.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class BaseSettingsModuleJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<BaseSettingsModuleJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "enabled"
    )

    override fun toString(): String {
        // The capacity is the exact output length: 21 characters for the prefix, 22 for the type
        // name and 1 for the parenthesis gives 44.
        val str = StringBuilder(44)
        str.append("GeneratedJsonAdapter(").append("BaseSettingsModuleJson").append(')')
        return str.toString()
    }

    override fun fromJson(reader: JsonReader): BaseSettingsModuleJson {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for enabled and -1 for any other key. The other key's name and
            // value are skipped, so extra fields don't break the parse.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // If enabled is absent or null in the input, the model gets null.
        return BaseSettingsModuleJson(enabled)
    }

    override fun toJson(writer: JsonWriter, value_: BaseSettingsModuleJson?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_!!.enabled)
        writer.endObject()
    }
}
