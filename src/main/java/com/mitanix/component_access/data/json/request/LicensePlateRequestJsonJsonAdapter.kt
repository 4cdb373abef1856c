/*
 * Converts LicensePlateRequestJson to and from JSON through Moshi. While reading, a bit mask
 * records whether the "default" key appeared, and the mask picks the constructor. If the key was
 * present, the normal constructor is called. Otherwise the Kotlin default-argument constructor is
 * found by reflection, cached in constructorRef, and called with the mask so the declared default
 * applies.
 */
package com.mitanix.component_access.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicensePlateRequestJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LicensePlateRequestJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("license_plate", "default")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "license_plate")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "default")

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LicensePlateRequestJson>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"LicensePlateRequestJson"})"

    override fun fromJson(reader: JsonReader): LicensePlateRequestJson {
        // Each cleared bit marks a parameter that was read rather than left at its default.
        var result0 = -1
        var license_plate: String? = null
        var `default`: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> license_plate = stringAdapter.fromJson(reader)
                1 -> {
                    `default` = booleanAdapter.fromJson(reader)
                    // Clearing the bit with value 2, which stands for the second parameter, turns
                    // -1 into 0xfffffffd.
                    result0 = result0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means "default" was read, so no default is needed; if the key was absent,
        // result0 is still -1 and the reflective path runs.
        return if (result0 == 0xfffffffd.toInt()) {
            LicensePlateRequestJson(
            license_plate = license_plate,
            default = `default`)
        } else {
            // The lookup matches the synthetic constructor: the declared parameters, an Int mask,
            // then the marker type.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<LicensePlateRequestJson> = this.constructorRef ?:
                LicensePlateRequestJson::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker slot, and the set bits in result0 mark the
            // parameters that take their defaults.
            localConstructor.newInstance(
            license_plate,
            `default`,
            result0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LicensePlateRequestJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("license_plate")
        stringAdapter.toJson(writer, value_.license_plate)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.endObject()
    }
}
