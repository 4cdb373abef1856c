/*
 * Reads and writes GetAboutResponseJson as a JSON object with one key, about, whose value goes to
 * the AboutJson adapter fetched from Moshi at construction. fromJson requires that key with a
 * non-null value. An explicit null fails while reading, a missing key fails after the object
 * closes, and other keys are skipped.
 */
package com.mitanix.component_about.data.json.response

import com.mitanix.component_about.data.json.entity.AboutJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAboutResponseJsonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetAboutResponseJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("about")

    private val aboutAdapter: JsonAdapter<AboutJson> = moshi.adapter(AboutJson::class.java,
            emptySet(), "about")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GetAboutResponseJson" + ")"
    }

    override fun fromJson(reader: JsonReader): GetAboutResponseJson {
        var about: AboutJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If about appears twice, the later value replaces the earlier one.
                    about = aboutAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("about", "about", reader)
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAboutResponseJson(about = about ?: throw Util.missingProperty("about",
                "about", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetAboutResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("about")
        aboutAdapter.toJson(writer, value_.about)
        writer.endObject()
    }
}
