/*
 * Converts MetricsDetailItemJson to and from JSON by streaming over Moshi's reader and writer.
 * Reading matches each key against a fixed name table and hands the value to one of three child
 * adapters fetched once from the Moshi instance. Values land in local variables and the object is
 * built only after the closing brace, so the order of keys in the input does not matter. Writing
 * emits all nine keys in declaration order.
 */
package com.mitanix.component_metrics.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetricsDetailItemJsonJsonAdapter(moshi: Moshi) : JsonAdapter<MetricsDetailItemJson>() {
    /**
     * Each position here must match a numbered branch in fromJson, so adding or reordering a name
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "overline",
            "underline", "text", "gallery", "url", "app_store", "google_play")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * This one String adapter serves all seven text fields, not only name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Built from the parameterized type List<ImageJson>, so each gallery entry is read with
     * whatever adapter Moshi supplies for ImageJson.
     */
    private val galleryAdapter: JsonAdapter<List<ImageJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java),
            emptySet(), "gallery")

    /**
     * The capacity 43 equals the output length: 21 characters of prefix, 21 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("MetricsDetailItemJson").append(')') }

    /**
     * Expects the reader to be positioned at the start of a JSON object and consumes it through
     * its closing brace.
     */
    override fun fromJson(reader: JsonReader): MetricsDetailItemJson {
        reader.beginObject()
        // Locals start null so that an absent id can be detected once the loop ends.
        var id: Long? = null
        var name: String? = null
        var overline: String? = null
        var underline: String? = null
        var text: String? = null
        var gallery: List<ImageJson>? = null
        var url: String? = null
        var app_store: String? = null
        var google_play: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for id fails at once with an error naming the field and reader
                // path.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> name = stringAdapter.fromJson(reader)
                2 -> overline = stringAdapter.fromJson(reader)
                3 -> underline = stringAdapter.fromJson(reader)
                4 -> text = stringAdapter.fromJson(reader)
                5 -> gallery = galleryAdapter.fromJson(reader)
                6 -> url = stringAdapter.fromJson(reader)
                7 -> app_store = stringAdapter.fromJson(reader)
                8 -> google_play = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If id never appeared, construction fails with a missing-property error; for example
        // {"name":"A"} throws, while {"id":5} yields an item whose other eight fields are null.
        return MetricsDetailItemJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            overline = overline,
            underline = underline,
            text = text,
            gallery = gallery,
            url = url,
            app_store = app_store,
            google_play = google_play
        )
    }

    /**
     * A null item is rejected outright; a non-null one is written with every property, including
     * null ones, passed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MetricsDetailItemJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("overline")
        stringAdapter.toJson(writer, value_.overline)
        writer.name("underline")
        stringAdapter.toJson(writer, value_.underline)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("gallery")
        galleryAdapter.toJson(writer, value_.gallery)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("app_store")
        stringAdapter.toJson(writer, value_.app_store)
        writer.name("google_play")
        stringAdapter.toJson(writer, value_.google_play)
        writer.endObject()
    }
}
