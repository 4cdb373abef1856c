/*
 * Converts between JSON objects and PlaceJson in both directions with Moshi's streaming reader and
 * writer. Adapters for each value type are taken from the Moshi instance once, at construction,
 * and fields of the same type share one. Reading stores each known key in a local variable and
 * skips unknown keys. PlaceJson is built only after the object closes, so required fields are
 * checked at the end. Writing emits all seventeen keys in one fixed order.
 */
package com.mitanix.component_about.data.json.entity

import com.mitanix.baseapp.data.json.entity.AddressJson
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaceJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceJson>() {
    /**
     * Each name's position here is the index that selectName returns and that the when branches in
     * fromJson match, so inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "content",
            "annotation", "phone", "email", "url", "address", "gps", "places_categories",
            "is_open", "icon", "distance", "enabled", "facebook", "retailer", "images")

    /**
     * The third argument is only the field name Moshi reports if it cannot find an adapter for the
     * type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    /**
     * Shared by name and icon; a JSON null still comes back as null at runtime despite the
     * non-null type, and fromJson turns that into an error for these two fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Same String type as stringAdapter but declared nullable; it serves the seven optional text
     * fields, which keep a null as it is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "content")

    private val addressAdapter: JsonAdapter<AddressJson?> =
            moshi.adapter(AddressJson::class.java, emptySet(), "address")

    private val gpsAdapter: JsonAdapter<GpsJson> = moshi.adapter(GpsJson::class.java,
            emptySet(), "gps")

    /**
     * Types.newParameterizedType builds the List<PlaceCategoryJson> type, so Moshi resolves a list
     * adapter that reads each element with the PlaceCategoryJson adapter.
     */
    private val categoriesAdapter:
            JsonAdapter<List<PlaceCategoryJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlaceCategoryJson::class.java), emptySet(),
                    "places_categories")


    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read as null; this one
     * adapter serves is_open, enabled and retailer.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_open")

    private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java), emptySet(),
                    "images")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PlaceJson" + ")"
    }

    /**
     * Every field starts as null so that an absent key can be told apart from a present one. For
     * {"id":5,"name":"A","gps":{…},"icon":"i"} the result has those four set and the other
     * thirteen null. A key that appears twice keeps its later value, because the variable is
     * simply reassigned.
     */
    override fun fromJson(reader: JsonReader): PlaceJson {
        var id: Long? = null
        var name: String? = null
        var content: String? = null
        var annotation: String? = null
        var phone: String? = null
        var email: String? = null
        var url: String? = null
        var address: AddressJson? = null
        var gps: GpsJson? = null
        var places_categories: List<PlaceCategoryJson>? = null
        var is_open: Boolean? = null
        var icon: String? = null
        var distance: String? = null
        var enabled: Boolean? = null
        var facebook: String? = null
        var retailer: Boolean? = null
        var images: List<ImageJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field (id, name, gps or icon) fails
                    // right here, while an absent key fails only at construction below.
                    id = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // Optional fields take null without a check, so a later null for the same key
                    // overwrites an earlier value.
                    content = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    annotation = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    address = addressAdapter.fromJson(reader)
                }
                8 -> {
                    gps = gpsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gps", "gps", reader)
                }
                9 -> {
                    places_categories = categoriesAdapter.fromJson(reader)
                }
                10 -> {
                    is_open = booleanAdapter.fromJson(reader)
                }
                11 -> {
                    icon = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon", "icon", reader)
                }
                12 -> {
                    distance = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    enabled = booleanAdapter.fromJson(reader)
                }
                14 -> {
                    facebook = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    retailer = booleanAdapter.fromJson(reader)
                }
                16 -> {
                    images = imagesAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name and
                    // then its value must both be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {

                }
            }
        }
        reader.endObject()
        // Any required field still null here never appeared in the object, so a missing-property
        // exception is thrown for it.
        return PlaceJson(id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                content = content,
                annotation = annotation,
                phone = phone,
                email = email,
                url = url,
                address = address,
                gps = gps ?: throw Util.missingProperty("gps", "gps", reader),
                places_categories = places_categories,
                is_open = is_open,
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                distance = distance,
                enabled = enabled, facebook = facebook, retailer = retailer,
                images = images)
    }

    /**
     * Writes the keys in the same order as the options table, passing each value to its field's
     * adapter whether it is null or not.
     */
    override fun toJson(writer: JsonWriter, value_: PlaceJson?) {
        // A null PlaceJson is rejected rather than written as JSON null, so callers writing
        // optional places need a null-safe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("annotation")
        nullableStringAdapter.toJson(writer, value_.annotation)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("gps")
        gpsAdapter.toJson(writer, value_.gps)
        writer.name("places_categories")
        categoriesAdapter.toJson(writer, value_.places_categories)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.is_open)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("facebook")
        nullableStringAdapter.toJson(writer, value_.facebook)
        writer.name("retailer")
        booleanAdapter.toJson(writer, value_.retailer)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
