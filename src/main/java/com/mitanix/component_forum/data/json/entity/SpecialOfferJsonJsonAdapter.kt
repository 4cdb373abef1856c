/*
 * Converts `SpecialOfferJson` objects to and from JSON objects with Moshi. The constructor asks
 * the given `Moshi` instance for one delegate adapter per field type, and every call reuses those
 * delegates. `fromJson` matches each incoming key by its position in `options`, so the `when`
 * branches must follow the same order as the names listed there. Only `id` is required: an
 * explicit null or a missing `id` throws, and every other property stays null when its key is
 * absent. `toJson` passes all seventeen properties to their delegates in a fixed order.
 */
package com.mitanix.component_forum.data.json.entity

import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpecialOfferJsonJsonAdapter(moshi: Moshi) : JsonAdapter<SpecialOfferJson>() {
    /**
     * The index of each name here is the number `selectName` returns, so 0 is "id" and 16 is
     * "author"; inserting or reordering a name needs the same change to the branches in
     * `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "description", "date", "date_humanized", "place_name", "images", "redeem_code",
            "is_used", "phone", "url", "email", "facebook", "type", "gps", "author_name",
            "author")

    /**
     * Typed as non-null `Long`, so the id branch uses `?:` to turn a null result into an error
     * that names the property.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * One instance serves all twelve string-typed properties, for reading and for writing; the
     * last argument only labels the field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Built with `Types.newParameterizedType` because a bare `List` class cannot carry the
     * `ImageJson` element type.
     */
    private val imagesAdapter: JsonAdapter<List<ImageJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageJson::class.java),
            emptySet(), "images")

    /**
     * `javaObjectType` asks for the boxed `java.lang.Boolean` rather than the primitive, which
     * matches the nullable `Boolean?` this adapter is declared as.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "is_used")

    private val gpsAdapter: JsonAdapter<GpsJson?> = moshi.adapter(GpsJson::class.java,
            emptySet(), "gps")

    private val authorAdapter: JsonAdapter<UserJson?> = moshi.adapter(UserJson::class.java,
            emptySet(), "author")

    /**
     * The capacity equals the length of the built text: 21 for the prefix, 16 for the class name
     * and 1 for the parenthesis, 38 in all.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SpecialOfferJson").append(')')
    }
    /**
     * Every local starts as null and is set only when its key appears, so if a key is repeated,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): SpecialOfferJson {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var date: String? = null
        var dateHumanized: String? = null
        var placeName: String? = null
        var images: List<ImageJson>? = null
        var redeemCode: String? = null
        var isUsed: Boolean? = null
        var phone: String? = null
        var url: String? = null
        var email: String? = null
        var facebook: String? = null
        var type: String? = null
        var gps: GpsJson? = null
        var authorName: String? = null
        var author: UserJson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit `"id": null` fails here, during the loop. A missing id is caught
                // only after the object is closed.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // The remaining branches accept JSON null, and these properties stay null if their
                // keys never appear.
                1 -> name = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> date = stringAdapter.fromJson(reader)
                4 -> dateHumanized = stringAdapter.fromJson(reader)
                5 -> placeName = stringAdapter.fromJson(reader)
                6 -> images = imagesAdapter.fromJson(reader)
                7 -> redeemCode = stringAdapter.fromJson(reader)
                8 -> isUsed = booleanAdapter.fromJson(reader)
                9 -> phone = stringAdapter.fromJson(reader)
                10 -> url = stringAdapter.fromJson(reader)
                11 -> email = stringAdapter.fromJson(reader)
                12 -> facebook = stringAdapter.fromJson(reader)
                13 -> type = stringAdapter.fromJson(reader)
                14 -> gps = gpsAdapter.fromJson(reader)
                15 -> authorName = stringAdapter.fromJson(reader)
                16 -> author = authorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
            
        }
        // The closing brace is consumed before the required-property check, so a missing id is
        // reported only after the whole object has been read.
        reader.endObject()
        // For example, `{"name":"x"}` leaves `id` null here and throws `missingProperty`, while
        // `{"id":7}` builds an offer with id 7 and every other property null.
        return SpecialOfferJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                description = description,
                date = date,
                date_humanized = dateHumanized,
                place_name = placeName,
                images = images,
                redeem_code = redeemCode,
                is_used = isUsed,
                phone = phone,
                url = url,
                email = email,
                facebook = facebook,
                type = type,
                gps = gps,
                author_name = authorName,
                author = author
        )
    }

    /**
     * A null value is rejected outright. Callers that need to write null must use the `nullSafe()`
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: SpecialOfferJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in this fixed order whatever order they were read in, and null
        // properties are still handed to their delegates.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("date_humanized")
        stringAdapter.toJson(writer, value.date_humanized)
        writer.name("place_name")
        stringAdapter.toJson(writer, value.place_name)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("redeem_code")
        stringAdapter.toJson(writer, value.redeem_code)
        writer.name("is_used")
        booleanAdapter.toJson(writer, value.is_used)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("facebook")
        stringAdapter.toJson(writer, value.facebook)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("gps")
        gpsAdapter.toJson(writer, value.gps)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.author_name)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.endObject()
    }
}
