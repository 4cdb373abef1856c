/*
 * Reads and writes SettingsApp as a JSON object with one key, minimalAndroidVersion. fromJson
 * matches each key against the prepared options and reads a matching value through the String
 * adapter. It skips any other key, and a missing key leaves the field null. toJson always writes
 * the key, even when its value is null.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsApp>() {

    private val nameOptions = JsonReader.Options.of("minimalAndroidVersion")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minimalAndroidVersion")

    override fun fromJson(reader: JsonReader): SettingsApp {
        var minimalAndroidVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> minimalAndroidVersion = stringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so it is skipped before its value
                    // to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SettingsApp(minimalAndroidVersion = minimalAndroidVersion)
    }

    override fun toJson(writer: JsonWriter, value_: SettingsApp?) {
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("minimalAndroidVersion")
        stringAdapter.toJson(writer, v.minimalAndroidVersion)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SettingsApp").append(')')
    }
}
