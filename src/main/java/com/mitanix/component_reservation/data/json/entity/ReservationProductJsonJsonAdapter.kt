/*
 * Converts ReservationProductJson to and from JSON objects with Moshi's streaming reader and
 * writer. The constructor resolves the delegate adapters once. fromJson matches each key against a
 * fixed name table, passes the value to the matching delegate, and builds the object only after
 * the whole JSON object is read. toJson writes all nineteen properties back in table order. Only
 * id is required.
 */
package com.mitanix.component_reservation.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are resolved once here, so a single instance can be reused for every product
 * it reads or writes.
 */
class ReservationProductJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationProductJson>() {

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson: id is 0 and is_bookable is 18.
     */
    private val options = JsonReader.Options.of(
        "id", "images", "location", "max_reservation_before", "name",
        "next_available_frame", "status", "week_status", "type", "count",
        "time_from", "time_to", "company", "is_additional_info_required",
        "additional_info_question", "is_sensitive", "fields", "annotation", "is_bookable"
    )

    /**
     * Long::class.java is the primitive long type, so this adapter does not produce null, and a
     * JSON null id ends in an exception.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val imagesAdapter = moshi.adapter<List<ImageJson>?>(
        Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(), "images"
    )
    /**
     * This one nullable adapter reads and writes all nine string properties, not only location.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "location")
    /**
     * javaObjectType selects the boxed Integer, whose adapter passes JSON null through as null. It
     * is shared by max_reservation_before and count.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "max_reservation_before")
    private val nextAvailableFrameAdapter: JsonAdapter<ReservationFrameJson?> = moshi.adapter(ReservationFrameJson::class.java, emptySet(), "next_available_frame")
    private val companyAdapter: JsonAdapter<ReservationCompanyJson?> = moshi.adapter(ReservationCompanyJson::class.java, emptySet(), "company")
    /**
     * The boxed Boolean keeps JSON null as null. It is shared by is_additional_info_required,
     * is_sensitive and is_bookable.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_additional_info_required")
    private val fieldsAdapter = moshi.adapter<List<ReservationAddOnFieldJson>?>(
        Types.newParameterizedType(List::class.java, ReservationAddOnFieldJson::class.java), emptySet(), "fields"
    )

    /**
     * Keys may arrive in any order, because each value waits in a local until the closing brace
     * and the object is built only then.
     */
    override fun fromJson(reader: JsonReader): ReservationProductJson {
        reader.beginObject()

        var id: Long? = null
        var images: List<ImageJson>? = null
        var location: String? = null
        var maxReservationBefore: Int? = null
        var name: String? = null
        var nextAvailableFrame: ReservationFrameJson? = null
        var status: String? = null
        var weekStatus: String? = null
        var type: String? = null
        var count: Int? = null
        var timeFrom: String? = null
        var timeTo: String? = null
        var company: ReservationCompanyJson? = null
        var isAdditionalInfoRequired: Boolean? = null
        var additionalInfoQuestion: String? = null
        var isSensitive: Boolean? = null
        var fields: List<ReservationAddOnFieldJson>? = null
        var annotation: String? = null
        var isBookable: Boolean? = null

        // A repeated key overwrites the earlier value, so the last one wins. Keys absent from the
        // input leave their local at null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is the only property whose null is rejected instead of stored.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> images = imagesAdapter.fromJson(reader)
                2 -> location = stringAdapter.fromJson(reader)
                3 -> maxReservationBefore = integerAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> nextAvailableFrame = nextAvailableFrameAdapter.fromJson(reader)
                6 -> status = stringAdapter.fromJson(reader)
                7 -> weekStatus = stringAdapter.fromJson(reader)
                8 -> type = stringAdapter.fromJson(reader)
                9 -> count = integerAdapter.fromJson(reader)
                10 -> timeFrom = stringAdapter.fromJson(reader)
                11 -> timeTo = stringAdapter.fromJson(reader)
                12 -> company = companyAdapter.fromJson(reader)
                13 -> isAdditionalInfoRequired = booleanAdapter.fromJson(reader)
                14 -> additionalInfoQuestion = stringAdapter.fromJson(reader)
                15 -> isSensitive = booleanAdapter.fromJson(reader)
                16 -> fields = fieldsAdapter.fromJson(reader)
                17 -> annotation = stringAdapter.fromJson(reader)
                18 -> isBookable = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and its value are skipped. For
                    // example, {"id":5,"extra":[1,2],"name":null} yields id 5 with every other
                    // property null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, so the caller's reader sits just after this object.
        reader.endObject()

        // An absent id key leaves id null and fails here with a missing-property exception; the
        // other properties pass through as read.
        return ReservationProductJson(
            id ?: throw Util.missingProperty("id", "id", reader),
            images,
            location,
            maxReservationBefore,
            name,
            nextAvailableFrame,
            status,
            weekStatus,
            type,
            count,
            timeFrom,
            timeTo,
            company,
            isAdditionalInfoRequired,
            additionalInfoQuestion,
            isSensitive,
            fields,
            annotation,
            isBookable
        )
    }

    /**
     * Writes every property in options order whatever its value. A null value appears as JSON null
     * only if the writer serializes nulls; otherwise Moshi drops the name too.
     */
    override fun toJson(writer: JsonWriter, value: ReservationProductJson?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("images")
        imagesAdapter.toJson(writer, value.images)

        writer.name("location")
        stringAdapter.toJson(writer, value.location)

        writer.name("max_reservation_before")
        integerAdapter.toJson(writer, value.max_reservation_before)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("next_available_frame")
        nextAvailableFrameAdapter.toJson(writer, value.next_available_frame)

        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("week_status")
        stringAdapter.toJson(writer, value.week_status)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("count")
        integerAdapter.toJson(writer, value.count)

        writer.name("time_from")
        stringAdapter.toJson(writer, value.time_from)

        writer.name("time_to")
        stringAdapter.toJson(writer, value.time_to)

        writer.name("company")
        companyAdapter.toJson(writer, value.company)

        writer.name("is_additional_info_required")
        booleanAdapter.toJson(writer, value.is_additional_info_required)

        writer.name("additional_info_question")
        stringAdapter.toJson(writer, value.additional_info_question)

        writer.name("is_sensitive")
        booleanAdapter.toJson(writer, value.is_sensitive)

        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)

        writer.name("annotation")
        stringAdapter.toJson(writer, value.annotation)

        writer.name("is_bookable")
        booleanAdapter.toJson(writer, value.is_bookable)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 44 equals the label's length: a 21-character prefix, the 22-character class
        // name and one closing parenthesis.
        return StringBuilder(44).append("GeneratedJsonAdapter(").append("ReservationProductJson")
            .append(')').toString()
    }
}
