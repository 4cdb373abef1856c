/*
 * Maps ParkingSettingsModule to and from a JSON object with the keys "enabled" and
 * "guestInvitation". fromJson keeps each value in a local that starts as null, fills it when
 * selectName matches, skips unknown keys, and then builds the module from both locals. toJson
 * writes both keys in a fixed order.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParkingSettingsModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParkingSettingsModule>() {

    /**
     * The position in this list decides the branch: 0 for "enabled", 1 for "guestInvitation".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "guestInvitation")

    /**
     * The same nullable Boolean adapter decodes and encodes both keys.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(ParkingSettingsModule)"

    override fun fromJson(reader: JsonReader): ParkingSettingsModule {
        reader.beginObject()
        var enabled: Boolean? = null
        // {"enabled":true} leaves this null, so the module gets guestInvitation = null.
        var guestInvitation: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = nullableBooleanAdapter.fromJson(reader)
                1 -> guestInvitation = nullableBooleanAdapter.fromJson(reader)
                else -> {
                    // Unknown keys are dropped, so they never reach the module.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParkingSettingsModule(enabled, guestInvitation)
    }

    override fun toJson(writer: JsonWriter, value_: ParkingSettingsModule?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        // Written even when null, so the output always has both keys.
        writer.name("guestInvitation")
        nullableBooleanAdapter.toJson(writer, value_.guestInvitation)
        writer.endObject()
    }
}
