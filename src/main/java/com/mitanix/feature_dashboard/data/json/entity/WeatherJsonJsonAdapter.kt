/*
 * Reads and writes the weather block as WeatherJson, a flat object with one integer and two
 * strings. fromJson collects temperature, text and url in any order and skips unknown keys. It
 * builds the object only when all three were present with non-null values; otherwise it throws
 * with the property's name. toJson emits all three keys in the fixed order temperature, text, url.
 */
package com.mitanix.feature_dashboard.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeatherJson>() {
    /**
     * Index mapping used by the when in fromJson: 0 is temperature, 1 is text and 2 is url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "temperature", "text", "url",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(), "temperature",
        )

    /**
     * This one string adapter serves both text and url. The field name passed here does not limit
     * it to text.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "text",
        )

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("WeatherJson").append(')')
        }

    /**
     * Temperature is held as Int? so that a missing key can be told apart from a real reading of
     * 0.
     */
    override fun fromJson(reader: JsonReader): WeatherJson {
        var temperature: Int? = null
        var text: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    temperature =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "temperature", "temperature",
                                reader,
                            )
                1 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text", "text",
                                reader,
                            )
                2 ->
                    url =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Skips the unknown key and its whole value, including any nested object or
                    // array, so the loop stays aligned on names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"temperature":21,"text":"Sunny"}, the loop ends with url still null, so
        // construction throws a missing-property error naming url.
        return WeatherJson(
            temperature =
                temperature
                    ?: throw Util.missingProperty(
                        "temperature", "temperature",
                        reader,
                    ),
            text =
                text
                    ?: throw Util.missingProperty("text", "text", reader),
            url =
                url
                    ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WeatherJson?,
    ) {
        // A null WeatherJson cannot be written directly; nullSafe() must wrap this adapter for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temperature")
        intAdapter.toJson(writer, value_.temperature)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
