/*
 * Converts InvitationJson to and from JSON. fromJson matches each key against a fixed option list
 * and passes the value to one of four delegate adapters taken from the Moshi instance. It also
 * records which keys it saw in a bitmask. That mask decides whether the plain constructor or the
 * reflective defaults constructor builds the result, and the reflective constructor is cached in a
 * volatile field. toJson writes the same eleven keys in the same order through the same delegates.
 */
package com.mitanix.component_invite.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvitationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationJson>() {
    /**
     * The key order here fixes the index that selectName returns, so the when branches in
     * fromJson, and the bit each branch clears, must follow this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "title",
            "title_generated",
            "description",
            "additional_info_invite",
            "date_from",
            "date_to",
            "guests",
            "reception_id",
            "parking_allowed",
        )

    /**
     * Long::class.javaObjectType asks for a boxed Long so that JSON null can be read; the trailing
     * string is a field name, not a key the adapter looks up.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "id",
    )

    /**
     * One String adapter serves all eight String properties; the "name" label does not limit it to
     * that key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * In Kotlin, MutableList and List both map to java.util.List, so this gives an adapter for
     * List<GuestJson>.
     */
    private val guestListAdapter: JsonAdapter<List<GuestJson>?> = moshi.adapter<List<GuestJson>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            GuestJson::class.java,
        ),
        emptySet(),
        "guests",
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "parking_allowed",
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("InvitationJson").append(')')
    }

    /**
     * Every local starts as null, so a key that is absent looks the same here as a key that holds
     * JSON null; only mask0 tells the two apart.
     */
    override fun fromJson(reader: JsonReader): InvitationJson {
        var id: Long? = null
        var name: String? = null
        var title: String? = null
        var title_generated: String? = null
        var description: String? = null
        var additional_info_invite: String? = null
        var date_from: String? = null
        var date_to: String? = null
        var guests: List<GuestJson>? = null
        var reception_id: String? = null
        var parking_allowed: Boolean? = null

        // All 32 bits start set, and each key read clears its own bit, from bit 0 for id up to bit
        // 10 for parking_allowed. A repeated key overwrites the local and clears the same bit
        // again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    title_generated = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    additional_info_invite = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    date_from = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    date_to = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    guests = guestListAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    reception_id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    parking_allowed = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised key is consumed whole, including any nested object or array,
                    // so the reader keeps its place in the stream.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has only the low eleven bits clear, which means every key was present. For
        // example, JSON with just id and name leaves mask0 as 0xfffffffc, so the branch below runs
        // and properties 2 through 10 take their declared defaults, with parking_allowed becoming
        // false. A key that is present with JSON null still passes null, even for parking_allowed.
        return if (mask0 == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            InvitationJson(
                id = id,
                name = name,
                title = title,
                title_generated = title_generated,
                description = description,
                additional_info_invite = additional_info_invite,
                date_from = date_from,
                date_to = date_to,
                guests = guests,
                reception_id = reception_id,
                parking_allowed = parking_allowed,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InvitationJson> = this.constructorRef
                ?: InvitationJson::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.collections.List::class.java,
                    kotlin.String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the declared property order, then mask0, whose set bits tell
            // the defaults constructor which arguments to replace with defaults, then the marker,
            // which must be null.
            localConstructor.newInstance(
                id,
                name,
                title,
                title_generated,
                description,
                additional_info_invite,
                date_from,
                date_to,
                guests,
                reception_id,
                parking_allowed,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * This is filled on first use by the defaults branch; two threads may both look the
     * constructor up, which only repeats the same reflective work.
     */
    @Volatile
    private var constructorRef: Constructor<InvitationJson>? = null

    override fun toJson(writer: JsonWriter, value_: InvitationJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in options order; whether a null property appears as
        // null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("title_generated")
        this.stringAdapter.toJson(writer, value_.title_generated)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("additional_info_invite")
        this.stringAdapter.toJson(writer, value_.additional_info_invite)
        writer.name("date_from")
        this.stringAdapter.toJson(writer, value_.date_from)
        writer.name("date_to")
        this.stringAdapter.toJson(writer, value_.date_to)
        writer.name("guests")
        this.guestListAdapter.toJson(writer, value_.guests)
        writer.name("reception_id")
        this.stringAdapter.toJson(writer, value_.reception_id)
        writer.name("parking_allowed")
        this.booleanAdapter.toJson(writer, value_.parking_allowed)
        writer.endObject()
    }
}
