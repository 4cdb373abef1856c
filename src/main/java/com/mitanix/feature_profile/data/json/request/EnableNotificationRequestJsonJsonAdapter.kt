/*
 * Reads and writes the single enabled flag of EnableNotificationRequestJson with Moshi. Because
 * the property is a non-null Boolean, reading throws on both an explicit null and a missing key.
 * For example, {"enabled": null} fails inside the loop, while {} fails after endObject. Unknown
 * keys are skipped.
 */
package com.mitanix.feature_profile.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class EnableNotificationRequestJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnableNotificationRequestJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * Here Boolean::class.java is the primitive boolean type, which matches the non-null property,
     * whereas the entity adapter asks for the boxed type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EnableNotificationRequestJson" + ")"
    }

    override fun fromJson(reader: JsonReader): EnableNotificationRequestJson {
        reader.beginObject()

        // The flag is held as nullable so that a missing key can be told apart from false.
        var enabled: Boolean? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)

                    if (enabled == null) {
                         throw Util.unexpectedNull("enabled", "enabled",
                                 reader)
                    }

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (enabled == null) {
             throw Util.missingProperty("enabled", "enabled",
                     reader)
        }

        return EnableNotificationRequestJson(enabled)
    }

    override fun toJson(writer: JsonWriter, value: EnableNotificationRequestJson?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value!!.enabled)

        writer.endObject()
    }
}
