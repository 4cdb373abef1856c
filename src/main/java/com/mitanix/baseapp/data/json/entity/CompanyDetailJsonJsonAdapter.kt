/*
 * Reads and writes CompanyDetailJson with Moshi's streaming API, handing each field to a
 * type-specific adapter built once in the constructor. fromJson walks the object's keys into
 * nullable locals. After the object closes, it demands id and name and passes everything else
 * through as found, so a missing id or name fails the whole read. Nested image and location values
 * go to whatever adapters Moshi supplies for ImageJson and LocationJson. toJson writes all
 * thirteen keys in a fixed order and refuses a null company.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompanyDetailJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyDetailJson>() {
    /**
     * Index positions drive the when branches in fromJson, from 0 for id and 1 for name through 12
     * for linkedin, so the two lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "annotation",
      "content", "location", "category", "image", "locations", "phone", "url", "email", "facebook",
      "linkedin")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

    /**
     * Two string adapters split the work: this one for the required name, the nullable one below
     * for every optional text field.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "annotation")

    private val imageAdapter: JsonAdapter<ImageJson?> = moshi.adapter<ImageJson?>(ImageJson::class.java,
      emptySet(), "image")

    /**
     * The element type is spelled out as a parameterized type because the type argument of List is
     * erased at runtime.
     */
    private val locationsAdapter: JsonAdapter<List<LocationJson>?> =
      moshi.adapter<List<LocationJson>?>(Types.newParameterizedType(List::class.java, LocationJson::class.java),
      emptySet(), "locations")

    /**
     * Capacity 39 matches the built text exactly: 21 characters of prefix, 17 of the class name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CompanyDetailJson").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyDetailJson {
        reader.beginObject()
        // id is boxed here so that null can mean the key was never seen, which is checked after
        // endObject.
        var id: Long? = null
        var name: String? = null
        var annotation: String? = null
        var content: String? = null
        var location: String? = null
        var category: String? = null
        var image: ImageJson? = null
        var locations: List<LocationJson>? = null
        var phone: String? = null
        var url: String? = null
        var email: String? = null
        var facebook: String? = null
        var linkedin: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id fails at once rather than waiting for the final
                    // missing-property check.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    name = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                2 -> {
                    // Optional fields accept both a JSON null and an absent key, leaving null
                    // either way.
                    annotation = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    content = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    location = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    category = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    image = imageAdapter.fromJson(reader)
                }
                7 -> {
                    // A null list and an absent key look the same afterwards; an empty array gives
                    // an empty list instead.
                    locations = locationsAdapter.fromJson(reader)
                }
                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    facebook = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    linkedin = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"id":7,"name":"A","x":1} gives id 7, name A and every other field null, with x
        // skipped; {"name":"A"} throws here because id was never set.
        return CompanyDetailJson(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            annotation = annotation,
            content = content,
            location = location,
            category = category,
            image = image,
            locations = locations,
            phone = phone,
            url = url,
            email = email,
            facebook = facebook,
            linkedin = linkedin
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyDetailJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        nonNullStringAdapter.toJson(writer, value_.name)
        // Optional fields are handed to their adapters as they are; whether a null value is
        // actually written depends on the writer's own null-serialization setting.
        writer.name("annotation")
        nullableStringAdapter.toJson(writer, value_.annotation)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("locations")
        locationsAdapter.toJson(writer, value_.locations)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("facebook")
        nullableStringAdapter.toJson(writer, value_.facebook)
        writer.name("linkedin")
        nullableStringAdapter.toJson(writer, value_.linkedin)
        writer.endObject()
    }
}
