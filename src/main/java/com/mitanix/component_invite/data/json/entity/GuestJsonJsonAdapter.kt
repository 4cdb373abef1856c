/*
 * Converts GuestJson to and from JSON objects with Moshi. fromJson reads keys in any order into
 * local variables and uses a bit mask to record which of the nine fields appeared. It then calls
 * either the plain constructor or, through reflection, the constructor that fills the missing
 * fields with their Kotlin defaults. toJson writes every field in a fixed order. The key options,
 * delegate adapters and cached constructor are shared by all calls on one adapter instance.
 */
package com.mitanix.component_invite.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuestJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GuestJson>() {
    /**
     * The position of each key here is the index that selectName returns below and fixes which
     * mask bit that field clears, so the key order, the when branches and the bits must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "surname", "fullname", "email", "status", "language", "trusted", "is_trusted_path")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Uses the boxed Boolean type, so a value read as null is stored as null for trusted or
     * is_trusted_path.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "trusted")

    /**
     * Caches the reflective defaults constructor after the first lookup; being volatile, a
     * constructor stored by one thread is visible to others, and two threads may both look it up
     * before either stores it.
     */
    @Volatile
    private var constructorRef: Constructor<GuestJson>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("GuestJson")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GuestJson {
        reader.beginObject()
        // -1 has every bit set, and each field that is read clears its own bit (id 1, name 2, up
        // to is_trusted_path 256), so the bits left set mark the fields that were absent.
        var mask = -1

        // Temporary storage
        var id: String? = null
        var name: String? = null
        var surname: String? = null
        var fullname: String? = null
        var email: String? = null
        var status: String? = null
        var language: String? = null
        var trusted: Boolean? = null
        var is_trusted_path: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id is the only non-nullable field, so an explicit null is rejected here,
                    // while a missing id falls back to the random UUID default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    surname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fullname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    // A JSON null still clears the bit, so trusted ends up null rather than taking
                    // its false default.
                    trusted = booleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    is_trusted_path = booleanAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown key and its value are consumed so the reader is positioned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, so this branch runs only when all nine keys
        // were present; for example, if only id and name appear, mask is -1 & ~1 & ~2 = -4 and the
        // defaults path is used.
        if (mask == -512) {
            // All parameters, no defaults.
            return GuestJson(
                id = id as String,
                name = name,
                surname = surname,
                fullname = fullname,
                email = email,
                status = status,
                language = language,
                trusted = trusted,
                is_trusted_path = is_trusted_path
            )
        }
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The signature is the nine field types, then an int mask whose set bits name the
            // parameters to default, then the marker type; it is looked up once and then reused.
            localConstructor = GuestJson::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        }
        // Absent fields are passed as null placeholders, and the mask tells the constructor to
        // replace them; with mask -4, id and name are kept and the other seven fields get their
        // defaults.
        return localConstructor.newInstance(
            // id
            id,
            // name
            name,
            // surname
            surname,
            // fullname
            fullname,
            // email
            email,
            // status
            status,
            // language
            language,
            // trusted
            trusted,
            // is_trusted_path
            is_trusted_path,
            // mask
            mask,
            // default_constructor_marker
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuestJson?) {
        // A null object is rejected instead of being written as JSON null; callers who need null
        // output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written in this fixed order on every call; whether entries with null
        // values appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value_.surname)
        writer.name("fullname")
        nullableStringAdapter.toJson(writer, value_.fullname)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("trusted")
        booleanAdapter.toJson(writer, value_.trusted)
        writer.name("is_trusted_path")
        booleanAdapter.toJson(writer, value_.is_trusted_path)
        writer.endObject()
    }
}
