/*
 * Converts CommunitySettingsModule to and from a JSON object with one nullable "enabled" key.
 * Reading matches each key against options, decodes the known key through the Boolean adapter,
 * skips every other key, and then builds the module. Writing always emits "enabled", even when its
 * value is null.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommunitySettingsModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunitySettingsModule>() {

    /**
     * Index 0 from selectName means "enabled"; the when branch in fromJson depends on this
     * position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(CommunitySettingsModule)"

    override fun fromJson(reader: JsonReader): CommunitySettingsModule {
        reader.beginObject()
        // Stays null when the key is absent, so {} reads as enabled = null.
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = nullableBooleanAdapter.fromJson(reader)
                else -> {
                    // Both the name and its value are consumed, so {"enabled":true,"x":1} still
                    // yields enabled = true.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunitySettingsModule(enabled)
    }

    override fun toJson(writer: JsonWriter, value_: CommunitySettingsModule?) {
        // A null module is refused here; callers must wrap the adapter with nullSafe() to write
        // null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
