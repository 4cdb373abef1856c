/*
 * Converts SettingsAppJson to and from a JSON object with minimal_android_version and
 * minimal_ios_version, using Moshi's streaming reader and writer. One nullable String adapter from
 * the supplied Moshi reads and writes both values. Reading collects each known key into a local
 * variable and skips any others. The model is constructed after endObject. Writing always emits
 * both keys in the same order.
 */
package com.mitanix.component_settings.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SettingsAppJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<SettingsAppJson>() {
    /**
     * Positions in this list are the indices selectName returns: 0 for the Android key, 1 for the
     * iOS key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minimal_android_version",
        "minimal_ios_version"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "minimal_android_version"
    )

    override fun toString(): String {
        // The capacity matches the output length: 21 prefix characters, 15 for the type name and 1
        // for the parenthesis give 37.
        val str = StringBuilder(37)
        str.append("GeneratedJsonAdapter(").append("SettingsAppJson").append(')')
        return str.toString()
    }

    override fun fromJson(reader: JsonReader): SettingsAppJson {
        var minimalAndroidVersion: String? = null
        var minimalIosVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and have both name and value skipped, so newer server
            // fields don't cause a failure.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minimalAndroidVersion = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    minimalIosVersion = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Either version stays null if its key is absent or holds a JSON null.
        return SettingsAppJson(minimalAndroidVersion, minimalIosVersion)
    }

    override fun toJson(writer: JsonWriter, value_: SettingsAppJson?) {
        // A null model throws here. After value_!!, value_ is smart-cast, so the second field is
        // read without another assertion.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("minimal_android_version")
        nullableStringAdapter.toJson(writer, value_!!.minimal_android_version)
        writer.name("minimal_ios_version")
        nullableStringAdapter.toJson(writer, value_.minimal_ios_version)
        writer.endObject()
    }

}
