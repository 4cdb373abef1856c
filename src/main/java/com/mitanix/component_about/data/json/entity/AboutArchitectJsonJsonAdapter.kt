/*
 * Converts between a JSON object and AboutArchitectJson by matching each key against a fixed
 * option table and passing the value to an adapter supplied by Moshi. fromJson scans the keys
 * once, stores each value in a local variable and builds the result only after the object closes.
 * toJson writes the four keys in a fixed order.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AboutArchitectJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AboutArchitectJson>() {
    /**
     * The when branches in fromJson depend on this order, because selectName returns the key's
     * position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "company", "image",
        "quote")

    /**
     * This one string adapter is used for name, company and quote alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val imageAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java,
        emptySet(), "image")

    /**
     * A capacity of 40 is exact: 21 characters for the prefix, 18 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AboutArchitectJson").append(')') }

    override fun fromJson(reader: JsonReader): AboutArchitectJson {
        var name: String? = null
        var company: String? = null
        var image: ImageJson? = null
        var quote: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options gives -1. A repeated key overwrites the earlier value,
            // and a key that never appears stays null.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> company = stringAdapter.fromJson(reader)
                2 -> image = imageAdapter.fromJson(reader)
                3 -> quote = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AboutArchitectJson(
            name = name,
            company = company,
            image = image,
            quote = quote
        )
    }

    override fun toJson(writer: JsonWriter, value_: AboutArchitectJson?) {
        // Only a null object is rejected here. Whether null fields are written out depends on the
        // writer's serializeNulls setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("company")
        stringAdapter.toJson(writer, value_.company)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("quote")
        stringAdapter.toJson(writer, value_.quote)
        writer.endObject()
    }
}
