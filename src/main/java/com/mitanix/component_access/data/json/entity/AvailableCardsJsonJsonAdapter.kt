/*
 * Reads and writes AvailableCardsJson as a JSON object with nine snake_case keys. fromJson matches
 * each name against options and decodes the value with one of two shared nullable adapters. It
 * also records which keys it saw in a bit mask. That mask then picks either the plain constructor
 * or a cached default-arguments constructor. toJson writes every key in the same fixed order.
 */
package com.mitanix.component_access.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AvailableCardsJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableCardsJson>() {
    /**
     * The position of each name here is the index selectName returns and also the bit cleared in
     * mask0, so adding or reordering names must keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assigned_physical",
            "assigned_virtual", "available_physical", "available_virtual", "company_name",
            "company_uuid", "delegated_physical", "delegated_virtual", "external_company_id")

    /**
     * Uses the boxed Integer type so JSON null decodes to null; this one adapter serves all seven
     * Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "assigned_physical")

    /**
     * Shared by company_name and company_uuid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "company_name")

    /**
     * Caches the reflective constructor lookup. It is volatile so a value stored by one thread is
     * seen by others; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AvailableCardsJson>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AvailableCardsJson").append(')')
    }

    override fun fromJson(reader: JsonReader): AvailableCardsJson {
        var assigned_physical: Int? = null
        var assigned_virtual: Int? = null
        var available_physical: Int? = null
        var available_virtual: Int? = null
        var company_name: String? = null
        var company_uuid: String? = null
        var delegated_physical: Int? = null
        var delegated_virtual: Int? = null
        var external_company_id: Int? = null
        // Starts with all bits set, and bit i is cleared when key i is read, even if its value is
        // null. A bit still set later tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and its last value wins; its bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    assigned_physical = nullableIntAdapter.fromJson(reader)
                    // Clears bit 0. For example, after reading assigned_physical and company_name,
                    // mask0 is 0xffffffee, with bits 0 and 4 cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    assigned_virtual = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    available_physical = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    available_virtual = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    company_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    company_uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    delegated_physical = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    delegated_virtual = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    external_company_id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // For an unknown key, both the name and its value are dropped so the reader
                    // moves on to the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all nine low bits are cleared, every key appeared, so the primary constructor is
        // called directly without reflection.
        if (mask0 == 0xfffffe00.toInt()) {
            return AvailableCardsJson(
                assigned_physical = assigned_physical,
                assigned_virtual = assigned_virtual,
                available_physical = available_physical,
                available_virtual = available_virtual,
                company_name = company_name,
                company_uuid = company_uuid,
                delegated_physical = delegated_physical,
                delegated_virtual = delegated_virtual,
                external_company_id = external_company_id
            )
        }
        // Otherwise this looks up the constructor that takes the nine values, an int mask and a
        // marker. It fills each parameter whose mask bit is set with its default, which is null
        // here.
        val localConstructor: Constructor<AvailableCardsJson> = this.constructorRef ?:
                AvailableCardsJson::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        // mask0 makes absent keys fall back to their defaults, and null fills the marker slot.
        return localConstructor.newInstance(
            assigned_physical,
            assigned_virtual,
            available_physical,
            available_virtual,
            company_name,
            company_uuid,
            delegated_physical,
            delegated_virtual,
            external_company_id,
            mask0,
            null)
    }

    /**
     * Throws for a null value; callers that need to write null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AvailableCardsJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nine names in declaration order. Null properties go through the nullable
        // adapters, and whether their name appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("assigned_physical")
        nullableIntAdapter.toJson(writer, value_.assigned_physical)
        writer.name("assigned_virtual")
        nullableIntAdapter.toJson(writer, value_.assigned_virtual)
        writer.name("available_physical")
        nullableIntAdapter.toJson(writer, value_.available_physical)
        writer.name("available_virtual")
        nullableIntAdapter.toJson(writer, value_.available_virtual)
        writer.name("company_name")
        nullableStringAdapter.toJson(writer, value_.company_name)
        writer.name("company_uuid")
        nullableStringAdapter.toJson(writer, value_.company_uuid)
        writer.name("delegated_physical")
        nullableIntAdapter.toJson(writer, value_.delegated_physical)
        writer.name("delegated_virtual")
        nullableIntAdapter.toJson(writer, value_.delegated_virtual)
        writer.name("external_company_id")
        nullableIntAdapter.toJson(writer, value_.external_company_id)
        writer.endObject()
    }
}
