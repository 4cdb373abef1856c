/*
 * Converts CommunitySettingsModuleJson to and from a JSON object holding only enabled, through
 * Moshi's streaming reader and writer. On read, names are matched against a prebuilt options
 * table, unknown keys are skipped, and the value goes through a nullable Boolean adapter. On
 * write, that same adapter emits the value.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class CommunitySettingsModuleJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommunitySettingsModuleJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "enabled"
    )

    override fun toString(): String {
        // 21 prefix characters, 27 for the type name and 1 for the parenthesis make the
        // 49-character capacity.
        val str = StringBuilder(49)
        str.append("GeneratedJsonAdapter(").append("CommunitySettingsModuleJson").append(')')
        return str.toString()
    }

    override fun fromJson(reader: JsonReader): CommunitySettingsModuleJson {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
        // A missing enabled key leaves the local null, so the model is built with null rather than
        // failing.
        return CommunitySettingsModuleJson(enabled)
    }

    override fun toJson(writer: JsonWriter, value_: CommunitySettingsModuleJson?) {
        // A null model throws here; nullable values must go through a nullSafe wrapper. The key is
        // always written, even when its value is null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_!!.enabled)
        writer.endObject()
    }

}
