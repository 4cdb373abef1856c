/*
 * Reads and writes CompanySettingsAllAsVipsJson as a JSON object with module, key and value
 * fields, using Moshi's String and Boolean adapters for the parts. Reading records which fields
 * were seen in a bit mask. When any field is missing, the object is built through the data class's
 * default-argument constructor, which is found by reflection and then cached.
 */
package com.mitanix.component_invite.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Converts from/to JSON to [CompanySettingsAllAsVipsJson], in both ways.
 */
class CompanySettingsAllAsVipsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CompanySettingsAllAsVipsJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "module", "key", "value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "module"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "value"
    )

    /**
     * Volatile so a constructor found on one thread is visible to others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CompanySettingsAllAsVipsJson>? = null

    override fun toString(): String {
        return StringBuilder(50)
            .append("GeneratedJsonAdapter(")
            .append("CompanySettingsAllAsVipsJson")
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): CompanySettingsAllAsVipsJson {
        var module: String? = null
        var key: String? = null
        var value: Boolean? = null
        // Starts with every bit set. Bits 1, 2 and 4 are cleared as module, key and value are
        // read, and a bit still set tells the constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    module = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    value = booleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, meaning all three fields appeared and the plain
        // constructor is enough. With only module and key read, the mask is -4.
        if (mask == -8) {
            return CompanySettingsAllAsVipsJson(module, key, value)
        }
        val localConstructor = constructorRef
            ?: CompanySettingsAllAsVipsJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also {  constructorRef = it }
        return localConstructor.newInstance(module, key, value, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CompanySettingsAllAsVipsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("module")
        stringAdapter.toJson(writer, value_.module)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        booleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
