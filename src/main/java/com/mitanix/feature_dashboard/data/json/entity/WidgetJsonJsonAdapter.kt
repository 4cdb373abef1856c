/*
 * Maps one widget object to and from WidgetJson. Only name is required: fromJson throws if name is
 * absent or null. layout takes whatever the nullable adapter returns, so a missing layout and a
 * null layout both end up as null. Unknown keys are skipped, and toJson writes name and then
 * layout.
 */
package com.mitanix.feature_dashboard.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetJson>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name", "layout",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "name",
        )

    /**
     * Uses the same String type as stringAdapter but is typed String?, so a JSON null comes back
     * as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "layout",
        )

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("WidgetJson").append(')')
        }

    override fun fromJson(reader: JsonReader): WidgetJson {
        var name: String? = null
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name", "name",
                                reader,
                            )
                // There is no null check here, unlike for name. A repeated layout key keeps the
                // last value, even if that value is null.
                1 -> layout = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // layout needs no presence check because its local starts as null, which is a valid value
        // for it.
        return WidgetJson(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            layout = layout,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WidgetJson?,
    ) {
        // Null is refused; callers that need to write null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("layout")
        // A null layout is written as a JSON null. Whether the layout key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
