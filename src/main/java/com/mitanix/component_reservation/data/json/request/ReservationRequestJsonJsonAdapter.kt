/*
 * Reads and writes ReservationRequestJson for Moshi. fromJson scans the object once, routes each
 * recognised name to a per-type adapter, and then checks that the three required values were seen.
 * toJson writes all five properties in declaration order. A mask tracks which of the two defaulted
 * properties appeared, and it selects either the plain constructor or a reflective
 * default-arguments constructor cached in a volatile field.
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
class ReservationRequestJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationRequestJson>() {

    /**
     * selectName returns the position in this list, and the when branches below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date_from",
        "date_to",
        "reservations_product_id",
        "additional_info_text",
        "fields"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date_from"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "reservations_product_id"
    )
    /**
     * Kept separate from stringAdapter because this property accepts null.
     */
    private val additionalInfoTextAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "additional_info_text"
    )
    private val fieldsAdapter: JsonAdapter<List<CreateEditReservationAddOnFieldJson>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CreateEditReservationAddOnFieldJson::class.java),
        emptySet(),
        "fields"
    )

    override fun toString() : String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("ReservationRequestJson").append(')')
    }

    /**
     * Filled lazily on the first read that lacks an optional property. A race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ReservationRequestJson>? = null

    override fun fromJson(reader: JsonReader) : ReservationRequestJson {
        var date_from: String?= null
        var date_to: String?= null
        var reservations_product_id: Long?= null
        var additional_info_text: String? = null
        var fields: List<CreateEditReservationAddOnFieldJson>? = null
        // Bit mask of parameters left at their default values
        var index = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws unexpectedNull at once.
                // Absence is detected only after the object ends.
                0 -> date_from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_from", "date_from", reader)
                1 -> date_to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date_to", "date_to", reader)
                2 -> reservations_product_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservations_product_id", "reservations_product_id", reader)
                3 -> {
                    additional_info_text = additionalInfoTextAdapter.fromJson(reader)
                    // additional_info_text is constructor parameter 3, so bit 8 is cleared.
                    index = index and 8.inv()
                }
                4 -> {
                    fields = fieldsAdapter.fromJson(reader)
                    // fields is parameter 4, so bit 16 is cleared. With both optionals present, -1
                    // and ~8 and ~16 gives -25.
                    index = index and 16.inv()
                }
                -1 -> {
                    // Unknown names are skipped with their values, so extra keys in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                    // Do nothing
                }
            }
        }
        reader.endObject()
        // -25 means both optional properties appeared, so no defaults are needed. If only fields
        // is present, the mask is -9 with bit 8 still set, and the reflective path lets Kotlin
        // default additional_info_text to null.
        if (index == -25) {
            return ReservationRequestJson(
                date_from = date_from ?: throw Util.missingProperty("date_from", "date_from", reader),
                date_to = date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
                reservations_product_id = reservations_product_id ?: throw Util.missingProperty("reservations_product_id", "reservations_product_id", reader),
                additional_info_text = additional_info_text, fields = fields
            )
        } else {
            // The parameter types are the five properties, then the Int mask and the marker class.
            // The primitive long must match the non-null Long property, or the lookup throws.
            val localConstructor: Constructor<ReservationRequestJson> = constructorCache ?: ReservationRequestJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                java.lang.Long.TYPE,
                String::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // Missing required properties throw missingProperty before the reflective call. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                *arrayOf(
                    date_from ?: throw Util.missingProperty("date_from", "date_from", reader),
                    date_to ?: throw Util.missingProperty("date_to", "date_to", reader),
                    reservations_product_id ?: throw Util.missingProperty("reservations_product_id", "reservations_product_id", reader),
                    additional_info_text,
                    fields,
                    index,
                    null
                )
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReservationRequestJson?) {
        // Throws on a null value unless the adapter is wrapped with nullSafe.
        val value = Objects.requireNonNull<ReservationRequestJson>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("date_from")
        stringAdapter.toJson(writer, value.date_from)
        writer.name("date_to")
        stringAdapter.toJson(writer, value.date_to)
        writer.name("reservations_product_id")
        longAdapter.toJson(writer, value.reservations_product_id)
        // Null optional properties are still passed to their adapters. Moshi's writer omits such
        // names unless serializeNulls is enabled.
        writer.name("additional_info_text")
        additionalInfoTextAdapter.toJson(writer, value.additional_info_text)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
