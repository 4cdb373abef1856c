/*
 * Converts GuestbookSettingsModuleJson to and from a JSON object holding only enabled, through
 * Moshi's streaming reader and writer. On read, the key is matched through an options table,
 * unknown keys are skipped, and the value is parsed by a nullable Boolean adapter. On write, the
 * same adapter emits the value, with the key always present.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class GuestbookSettingsModuleJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<GuestbookSettingsModuleJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "enabled"
    )

    override fun toString(): String {
        // 21 prefix characters, 27 for the type name and 1 for the parenthesis make the
        // 49-character capacity.
        val str = StringBuilder(49)
        str.append("GeneratedJsonAdapter(").append("GuestbookSettingsModuleJson").append(')')
        return str.toString()
    }

    override fun fromJson(reader: JsonReader): GuestbookSettingsModuleJson {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means enabled; -1 means an unlisted key, whose name and value are both
            // consumed so the loop stays aligned.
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
        // enabled stays null when the key is absent.
        return GuestbookSettingsModuleJson(enabled)
    }

    override fun toJson(writer: JsonWriter, value_: GuestbookSettingsModuleJson?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_!!.enabled)
        writer.endObject()
    }

}
