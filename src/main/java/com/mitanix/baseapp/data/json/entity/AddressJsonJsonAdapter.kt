/*
 * Converts between a JSON object and AddressJson using Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option list and sends its value through one shared
 * nullable-string adapter into a local variable. The address is built only once the object has
 * been closed. Writing emits the six keys in a fixed order. No field is required, so an empty
 * object {} yields an address with all parts null.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressJson>() {
    /**
     * Order matters: the when branches in fromJson use these positions, so key 0 is street and key
     * 5 is country, and reordering only one side swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street", "descnumber",
      "orientnumber", "city", "zip", "country")

    /**
     * One adapter serves all six fields; the trailing name only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "street")

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 of the class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AddressJson").append(')')
    }

    override fun fromJson(reader: JsonReader): AddressJson {
        reader.beginObject()
        var street: String? = null
        var descnumber: String? = null
        var orientnumber: String? = null
        var city: String? = null
        var zip: String? = null
        var country: String? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    street = stringAdapter.fromJson(reader)
                }
                1 -> {
                    descnumber = stringAdapter.fromJson(reader)
                }
                2 -> {
                    orientnumber = stringAdapter.fromJson(reader)
                }
                3 -> {
                    city = stringAdapter.fromJson(reader)
                }
                4 -> {
                    zip = stringAdapter.fromJson(reader)
                }
                5 -> {
                    country = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AddressJson(
            street = street,
            descnumber = descnumber,
            orientnumber = orientnumber,
            city = city,
            zip = zip,
            country = country
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("descnumber")
        stringAdapter.toJson(writer, value_.descnumber)
        writer.name("orientnumber")
        stringAdapter.toJson(writer, value_.orientnumber)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
