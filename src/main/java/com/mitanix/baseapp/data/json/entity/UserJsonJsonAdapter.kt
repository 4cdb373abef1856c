/*
 * Converts between JSON objects and UserJson in both directions with Moshi. fromJson matches each
 * key against a fixed option table and reads its value with a per-type delegate adapter. For every
 * optional property it sees, it clears one bit in an int mask. After the object ends, it calls the
 * plain constructor when every optional key was present. Otherwise it calls the Kotlin
 * default-argument constructor, found once by reflection and cached, so absent properties take
 * their declared defaults. toJson writes all 24 keys in the same fixed order through the same
 * delegates.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegates are requested from the given Moshi instance once, while this adapter is built, and are
 * then reused for every read and write.
 */
class UserJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserJson>() {

    /**
     * Holds the synthetic default constructor, looked up on the first read that lacks an optional
     * key. It is volatile so a value stored by one thread is seen by others; if two threads race,
     * both look it up and store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<UserJson>? = null

    /**
     * The index in this table is what selectName returns, so its order must match the when
     * branches in fromJson (0 is "id", 23 is "virtual_card_request_status") and bit positions 1 to
     * 23 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "email",
        "secondary_email",
        "prefix",
        "name",
        "surname",
        "suffix",
        "phone",
        "floor_id",
        "address",
        "gender",
        "image",
        "company",
        "location",
        "building",
        "profession",
        "language_spoken",
        "is_incomplete_profile",
        "permissions",
        "status",
        "agreements",
        "has_photo",
        "virtual_card_request_status"
    )

    /**
     * The last argument only labels the delegate in error messages; this one reads and writes the
     * primitive id.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * All string-valued keys share this one nullable String delegate, even though it is labelled
     * "uuid".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * javaObjectType asks for the boxed Long, so floor_id can be null; the nullable Boolean below
     * uses the same approach.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "floor_id")

    private val nullableAddressJsonAdapter: JsonAdapter<AddressJson?> =
        moshi.adapter(AddressJson::class.java, emptySet(), "address")

    private val nullableImageJsonAdapter: JsonAdapter<ImageJson?> =
        moshi.adapter(ImageJson::class.java, emptySet(), "image")

    private val nullableCompanyJsonAdapter: JsonAdapter<CompanyJson?> =
        moshi.adapter(CompanyJson::class.java, emptySet(), "company")

    private val nullableLocationJsonAdapter: JsonAdapter<LocationJson?> =
        moshi.adapter(LocationJson::class.java, emptySet(), "location")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_incomplete_profile")

    private val nullableUserPermissionsJsonAdapter: JsonAdapter<UserPermissionsJson?> =
        moshi.adapter(UserPermissionsJson::class.java, emptySet(), "permissions")

    /**
     * Types.newParameterizedType builds List<UserAgreementJson>, so list elements are read with
     * the UserAgreementJson adapter rather than as raw values.
     */
    private val nullableListOfUserAgreementJsonAdapter:
            JsonAdapter<List<UserAgreementJson>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserAgreementJson::class.java
            ),
            emptySet(),
            "agreements"
        )

    /**
     * Primitive Boolean delegate: has_photo is non-null in the model, so fromJson rejects a null
     * result.
     */
    private val hasPhotoAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "has_photo")

    /**
     * Capacity 30 fits the fixed result "GeneratedJsonAdapter(UserJson)" exactly: 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserJson").append(')')
    }

    /**
     * Reads one JSON object. Keys may come in any order, and a repeated key overwrites the earlier
     * value and clears the same bit again. A null id or has_photo throws through
     * Util.unexpectedNull. An object with no id key throws Util.missingProperty once the object
     * has been closed.
     */
    override fun fromJson(reader: JsonReader): UserJson {
        reader.beginObject()

        var id: Long? = null
        var uuid: String? = null
        var email: String? = null
        var secondaryEmail: String? = null
        var prefix: String? = null
        var name: String? = null
        var surname: String? = null
        var suffix: String? = null
        var phone: String? = null
        var floorId: Long? = null
        var address: AddressJson? = null
        var gender: String? = null
        var image: ImageJson? = null
        var company: CompanyJson? = null
        var location: LocationJson? = null
        var building: LocationJson? = null
        var profession: String? = null
        var languageSpoken: String? = null
        var isIncompleteProfile: Boolean? = null
        var permissions: UserPermissionsJson? = null
        var status: String? = null
        var agreements: List<UserAgreementJson>? = null
        // Starts as false only so the variable has a value. When the key is absent, bit 22 stays
        // set, and the default constructor uses the declared default instead of this argument.
        var hasPhoto: Boolean? = false
        var virtualCardRequestStatus: String? = null

        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id clears no mask bit; its presence is checked by the null test when the result
                // is built.
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    // Option n owns bit 1 shl n. So uuid (option 1) clears 2, and
                    // virtual_card_request_status (option 23) clears 8388608, which is 1 shl 23.
                    mask = mask and 2.inv()
                }

                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    secondaryEmail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    prefix = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    surname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    suffix = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    floorId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    address = nullableAddressJsonAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    image = nullableImageJsonAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    company = nullableCompanyJsonAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }

                14 -> {
                    location = nullableLocationJsonAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }

                15 -> {
                    building = nullableLocationJsonAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }

                16 -> {
                    profession = nullableStringAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }

                17 -> {
                    languageSpoken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 131072.inv()
                }

                18 -> {
                    isIncompleteProfile = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 262144.inv()
                }

                19 -> {
                    permissions = nullableUserPermissionsJsonAdapter.fromJson(reader)
                    mask = mask and 524288.inv()
                }

                20 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1048576.inv()
                }

                21 -> {
                    agreements = nullableListOfUserAgreementJsonAdapter.fromJson(reader)
                    mask = mask and 2097152.inv()
                }

                22 -> {
                    // Null is rejected here, so whenever bit 22 has been cleared hasPhoto is
                    // non-null, which the !! below relies on.
                    hasPhoto = hasPhotoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("has_photo", "has_photo", reader)
                    mask = mask and 4194304.inv()
                }

                23 -> {
                    virtualCardRequestStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8388608.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name. Both the name and
                    // its whole value, including any nested object or array, must be skipped to
                    // keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -16777215 is 0xFF000001: bits 1 through 23 cleared, with bit 0 and the top eight bits
        // still set. That happens only when all 23 optional keys were read, so every argument is
        // known and the ordinary constructor runs without reflection. For example, an object
        // holding only id and email leaves mask = -1 and 4.inv() = -5, so it takes the reflective
        // path below.
        if (mask == -16777215) {
            return UserJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                uuid = uuid,
                email = email,
                secondary_email = secondaryEmail,
                prefix = prefix,
                name = name,
                surname = surname,
                suffix = suffix,
                phone = phone,
                floor_id = floorId,
                address = address,
                gender = gender,
                image = image,
                company = company,
                location = location,
                building = building,
                profession = profession,
                language_spoken = languageSpoken,
                is_incomplete_profile = isIncompleteProfile,
                permissions = permissions,
                status = status,
                agreements = agreements,
                has_photo = hasPhoto!!,
                virtual_card_request_status = virtualCardRequestStatus
            )
        }

        // Copying the field to a local reads it once; null means the constructor has not been
        // looked up yet.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the 24 property types in declaration order, then an Int for the
            // default mask, then the marker type. This is the shape Kotlin gives the synthetic
            // constructor that fills in default arguments. Long.TYPE and Boolean.TYPE match the
            // primitive id and has_photo; the other slots are boxed or reference types.
            localConstructor = UserJson::class.java.getDeclaredConstructor(
                java.lang.Long.TYPE,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                AddressJson::class.java,
                String::class.java,
                ImageJson::class.java,
                CompanyJson::class.java,
                LocationJson::class.java,
                LocationJson::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                UserPermissionsJson::class.java,
                String::class.java,
                List::class.java,
                java.lang.Boolean.TYPE,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }

        // Arguments follow the same order. The mask tells the constructor which positions to
        // replace with their defaults, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            uuid,
            email,
            secondaryEmail,
            prefix,
            name,
            surname,
            suffix,
            phone,
            floorId,
            address,
            gender,
            image,
            company,
            location,
            building,
            profession,
            languageSpoken,
            isIncompleteProfile,
            permissions,
            status,
            agreements,
            hasPhoto,
            virtualCardRequestStatus,
            mask,
            null
        )
    }

    /**
     * Emits every property in option-table order, whether or not it equals its default. For null
     * values, whether the name and null appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserJson?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("secondary_email")
        nullableStringAdapter.toJson(writer, value.secondary_email)

        writer.name("prefix")
        nullableStringAdapter.toJson(writer, value.prefix)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("surname")
        nullableStringAdapter.toJson(writer, value.surname)

        writer.name("suffix")
        nullableStringAdapter.toJson(writer, value.suffix)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)

        writer.name("floor_id")
        nullableLongAdapter.toJson(writer, value.floor_id)

        writer.name("address")
        nullableAddressJsonAdapter.toJson(writer, value.address)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)

        writer.name("image")
        nullableImageJsonAdapter.toJson(writer, value.image)

        writer.name("company")
        nullableCompanyJsonAdapter.toJson(writer, value.company)

        writer.name("location")
        nullableLocationJsonAdapter.toJson(writer, value.location)

        writer.name("building")
        nullableLocationJsonAdapter.toJson(writer, value.building)

        writer.name("profession")
        nullableStringAdapter.toJson(writer, value.profession)

        writer.name("language_spoken")
        nullableStringAdapter.toJson(writer, value.language_spoken)

        writer.name("is_incomplete_profile")
        nullableBooleanAdapter.toJson(writer, value.is_incomplete_profile)

        writer.name("permissions")
        nullableUserPermissionsJsonAdapter.toJson(writer, value.permissions)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)

        writer.name("agreements")
        nullableListOfUserAgreementJsonAdapter.toJson(writer, value.agreements)

        writer.name("has_photo")
        hasPhotoAdapter.toJson(writer, value.has_photo)

        writer.name("virtual_card_request_status")
        nullableStringAdapter.toJson(writer, value.virtual_card_request_status)

        writer.endObject()
    }
}
