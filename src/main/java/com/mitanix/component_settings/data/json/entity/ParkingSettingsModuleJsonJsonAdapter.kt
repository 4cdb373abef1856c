/*
 * Converts ParkingSettingsModuleJson to and from a JSON object with the keys enabled and
 * guest_invitation, using Moshi's streaming reader and writer. Reading loops over the object's
 * names. Each known key's value is stored in a local variable, unknown keys are skipped, and the
 * model is built once the object closes. Writing emits both keys in a fixed order, each even when
 * null.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * Both keys are read and written with the same nullable Boolean adapter.
 * */
class ParkingSettingsModuleJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParkingSettingsModuleJson>() {
    /**
     * selectName returns each key's position here: 0 for enabled, 1 for guest_invitation.
     * Reordering this list means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled","guest_invitation")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "enabled"
    )

    override fun toString(): String {
        // 21 prefix characters, 25 for the type name and 1 for the parenthesis give 47.
        val str = StringBuilder(47)
        str.append("GeneratedJsonAdapter(").append("ParkingSettingsModuleJson").append(')')
        return str.toString()
    }

    override fun fromJson(reader: JsonReader): ParkingSettingsModuleJson {
        var enabled: Boolean? = null
        var guest_invitation : Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites its earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                }
                1->{
                    guest_invitation = booleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Either flag missing from the input reaches the model as null.
        return ParkingSettingsModuleJson(enabled,guest_invitation)
    }

    override fun toJson(writer: JsonWriter, value_: ParkingSettingsModuleJson?) {
        // Passing null throws here. The value_!! below then smart-casts value_, so
        // guest_invitation needs no second assertion.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_!!.enabled)
        writer.name("guest_invitation")
        booleanAdapter.toJson(writer,value_.guest_invitation)
        writer.endObject()
    }

}
