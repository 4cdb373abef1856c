/*
 * Converts CreateEditReservationAddOnFieldJson to and from JSON through Moshi. Reading makes one
 * pass over the object and hands each recognised value to its per-type adapter, while a bit mask
 * records whether "fields" appeared. That mask decides between the plain constructor and a
 * reflective default-arguments constructor, which is cached in a volatile field shared across
 * calls.
 */
package com.mitanix.component_reservation.data.json.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

@Suppress("NAME_SHADOWING")
class CreateEditReservationAddOnFieldJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateEditReservationAddOnFieldJson>() {

    /**
     * selectName returns positions in this list, and the when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "value",
        "fields"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    private val valueAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "value"
    )
    /**
     * Nested entries go through the list adapter Moshi resolves for this element type, so fields
     * can nest as deeply as the JSON does.
     */
    private val fieldsAdapter: JsonAdapter<List<CreateEditReservationAddOnFieldJson>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CreateEditReservationAddOnFieldJson::class.java),
        emptySet(),
        "fields"
    )

    override fun toString() : String = buildString(57) {
        append("GeneratedJsonAdapter").append('(').append("CreateEditReservationAddOnFieldJson").append(')')
    }

    /**
     * Set on the first read that lacks "fields". Concurrent first reads may each do the lookup,
     * and the last write is kept.
     */
    @Volatile
    private var constructorCache: Constructor<CreateEditReservationAddOnFieldJson>? = null

    override fun fromJson(reader: JsonReader) : CreateEditReservationAddOnFieldJson {
        var id: Int?= null
        var value: Any? = null
        var fields: List<CreateEditReservationAddOnFieldJson>? = null
        // Bit mask of parameters left at their default values
        var index = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws unexpectedNull here. An absent id is caught
                // only after the loop, with missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> {
                    fields = fieldsAdapter.fromJson(reader)
                    // Clears bit 2, the position of fields among the constructor parameters: -1
                    // and ~4 gives -5.
                    index = index and 4.inv()
                }
                -1 -> {
                    // Unknown names are dropped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                    // Do nothing
                }
            }
        }
        reader.endObject()
        // -5 means fields was present, so every argument is known. Otherwise the mask goes to the
        // default-arguments constructor, and Kotlin fills fields with null.
        if (index == -5) {
            return CreateEditReservationAddOnFieldJson(
                id = id ?: throw Util.missingProperty("id", "id", reader)
                , value = value, fields = fields
            )
        } else {
            val localConstructor: Constructor<CreateEditReservationAddOnFieldJson> = constructorCache ?: CreateEditReservationAddOnFieldJson::class.java.getDeclaredConstructor(
                Integer.TYPE,
                Object::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            return localConstructor.newInstance(
                *arrayOf(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    value,
                    fields,
                    index,
                    null
                )
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateEditReservationAddOnFieldJson?) {
        // A null top-level value throws NullPointerException. Callers that need nulls must wrap
        // the adapter with nullSafe.
        val value = Objects.requireNonNull<CreateEditReservationAddOnFieldJson>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
