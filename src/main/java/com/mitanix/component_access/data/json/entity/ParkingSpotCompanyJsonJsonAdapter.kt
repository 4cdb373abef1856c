/*
 * Converts ParkingSpotCompanyJson to and from JSON objects without reflection on properties.
 * fromJson matches each key against a fixed name table, reads the value with a per-type delegate
 * adapter, and records in a bit mask which optional properties appeared. When all fifteen optional
 * keys were present it calls the primary constructor directly. Otherwise it passes the mask to
 * Kotlin's synthetic default-argument constructor so absent properties take their declared
 * defaults. toJson writes the same sixteen names back in table order.
 */
package com.mitanix.component_access.data.json.entity

import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParkingSpotCompanyJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParkingSpotCompanyJson>() {
    /**
     * selectName returns a key's position in this list (0 to 15), or -1 for unknown keys, and that
     * position is both the when branch and the mask bit used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "cms_created", "cms_updated", "email",
            "facebook", "guaranteed_spots", "linkedin", "logo", "name", "office_manager_email",
            "password_policy", "phone", "position", "show_in_neighbours", "spots_count", "url")

    /**
     * Same String type as nullableStringAdapter, but fromJson rejects a JSON null for uuid because
     * the property is non-null.
     */
    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * Shared by every nullable String property: cms_created, cms_updated, email, facebook,
     * linkedin, name, phone and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cms_created")

    /**
     * Shared by guaranteed_spots and position; the boxed Integer type lets JSON null decode to
     * null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "guaranteed_spots")

    private val imageJsonAdapter: JsonAdapter<ImageJson?> = moshi.adapter(ImageJson::class.java,
            emptySet(), "logo")

    /**
     * Used for office_manager_email and password_policy, so whatever JSON value appears is kept as
     * Moshi's generic value form.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "office_manager_email")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "show_in_neighbours")

    private val parkingSpotsJsonAdapter: JsonAdapter<ParkingSpotsJson?> =
            moshi.adapter(ParkingSpotsJson::class.java, emptySet(), "spots_count")

    /**
     * Lazily found default-argument constructor; two threads may both look it up, and each stores
     * an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<ParkingSpotCompanyJson>? = null

    override fun toString(): String {
        // 44 is the exact result length: 21 for "GeneratedJsonAdapter(", 22 for the class name and
        // 1 for ")".
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ParkingSpotCompanyJson").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ParkingSpotCompanyJson {
        var uuid: String? = null
        var cms_created: String? = null
        var cms_updated: String? = null
        var email: String? = null
        var facebook: String? = null
        var guaranteed_spots: Int? = null
        var linkedin: String? = null
        var logo: ImageJson? = null
        var name: String? = null
        var office_manager_email: Any? = null
        var password_policy: Any? = null
        var phone: String? = null
        var position: Int? = null
        var show_in_neighbours: Boolean? = null
        var spots_count: ParkingSpotsJson? = null
        var url: String? = null
        // All bits start set, and reading property i clears bit i; bit 0 (uuid) is never cleared
        // because uuid has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for uuid fails here, while an absent uuid fails only at
                // construction via missingProperty.
                0 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                1 -> {
                    cms_created = nullableStringAdapter.fromJson(reader)
                    // Clearing the bit means the value was supplied, so an explicit JSON null is
                    // kept as given instead of being treated as missing.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    cms_updated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    facebook = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    guaranteed_spots = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    linkedin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    logo = imageJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    office_manager_email = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    password_policy = anyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    position = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    show_in_neighbours = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    spots_count = parkingSpotsJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader stays positioned
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        // Reaching here means every key was handled; a duplicate key simply overwrites the earlier
        // value and clears the same bit again.
        reader.endObject()
        // Every optional property was read, so no defaults are needed.
        if (mask0 == 0x0000fffe.inv()) {
            // Equality holds only when bits 1 to 15 are all cleared, so JSON carrying every
            // optional key skips the reflective path.
            return ParkingSpotCompanyJson(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                cms_created = cms_created,
                cms_updated = cms_updated,
                email = email,
                facebook = facebook,
                guaranteed_spots = guaranteed_spots,
                linkedin = linkedin,
                logo = logo,
                name = name,
                office_manager_email = office_manager_email,
                password_policy = password_policy,
                phone = phone,
                position = position,
                show_in_neighbours = show_in_neighbours,
                spots_count = spots_count,
                url = url
            )
        } else {
            // Reached when any optional key was absent; for example, JSON with only uuid and name
            // clears just bit 8, giving 0xFFFFFEFF.
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            // Reflection runs only on the first partial object; later calls reuse the cached
            // constructor.
            if (constructorRef == null) {
                // The synthetic signature is the sixteen properties in declaration order, then an
                // int mask and the default-constructor marker type.
                constructorRef = ParkingSpotCompanyJson::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, ImageJson::class.java,
                    String::class.java, Any::class.java, Any::class.java, String::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    ParkingSpotsJson::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            }
            // Bits still set in mask0 make the constructor ignore the passed null and use that
            // property's default; the trailing null fills the marker slot.
            return constructorRef.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                cms_created,
                cms_updated,
                email,
                facebook,
                guaranteed_spots,
                linkedin,
                logo,
                name,
                office_manager_email,
                password_policy,
                phone,
                position,
                show_in_neighbours,
                spots_count,
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParkingSpotCompanyJson?) {
        // A null object cannot become a JSON object here; nullable call sites must use nullSafe(),
        // which writes JSON null itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, including null ones; whether a null value actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.name("cms_created")
        nullableStringAdapter.toJson(writer, value_.cms_created)
        writer.name("cms_updated")
        nullableStringAdapter.toJson(writer, value_.cms_updated)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("facebook")
        nullableStringAdapter.toJson(writer, value_.facebook)
        writer.name("guaranteed_spots")
        integerAdapter.toJson(writer, value_.guaranteed_spots)
        writer.name("linkedin")
        nullableStringAdapter.toJson(writer, value_.linkedin)
        writer.name("logo")
        imageJsonAdapter.toJson(writer, value_.logo)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("office_manager_email")
        anyAdapter.toJson(writer, value_.office_manager_email)
        writer.name("password_policy")
        anyAdapter.toJson(writer, value_.password_policy)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("position")
        integerAdapter.toJson(writer, value_.position)
        writer.name("show_in_neighbours")
        booleanAdapter.toJson(writer, value_.show_in_neighbours)
        writer.name("spots_count")
        parkingSpotsJsonAdapter.toJson(writer, value_.spots_count)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
