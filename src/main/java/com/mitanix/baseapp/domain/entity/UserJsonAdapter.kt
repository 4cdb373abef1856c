/*
 * Maps JSON objects to and from User for Moshi, covering seventeen keys. fromJson reads the keys
 * in any order into nullable locals. It fails on a null or missing id or permissions, and on a
 * null agreementsPrivacy or agreementsTerms. A bit mask records which of the ten parameters from
 * profession to image appeared. If all ten did, fromJson calls the constructor with every
 * argument; otherwise it reflectively calls the synthetic default-argument constructor, cached in
 * constructorRef, so the absent ones take their declared defaults. toJson writes every key in a
 * fixed order through the same shared adapters.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so the order here
     * must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "email", "name", "surname",
        "profession", "company", "buildingId", "buildingName", "locationId", "locationName",
        "agreementsPrivacy", "agreementsTerms", "verified", "image", "permissions",
        "virtualCardRequestStatus")

    /**
     * Unlike buildingIdAdapter, this adapter is requested for the primitive Long class; fromJson
     * still guards a null result with unexpectedNull.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This one String adapter is shared by all seven String keys, in both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val companyAdapter: JsonAdapter<Company?> = moshi.adapter(Company::class.java, emptySet(),
            "company")

    /**
     * Requested for the boxed Long type so that JSON null stays null; buildingId and locationId
     * share it.
     */
    private val buildingIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "buildingId")

    /**
     * Shared by agreementsPrivacy and agreementsTerms, whose null results fromJson rejects;
     * verified has its own boxed adapter because it may be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "agreementsPrivacy")

    private val verifiedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "verified")

    private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val permissionsAdapter: JsonAdapter<UserPermissions> = moshi.adapter(UserPermissions::class.java,
            emptySet(), "permissions")

    private val virtualCardRequestStatusAdapter: JsonAdapter<VirtualCardRequestStatus?> =
            moshi.adapter(VirtualCardRequestStatus::class.java, emptySet(), "virtualCardRequestStatus")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    /**
     * Capacity 26 is exactly the length of "GeneratedJsonAdapter(User)": 21 + 4 + 1.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var id: Long? = null
        var uuid: String? = null
        var email: String? = null
        var name: String? = null
        var surname: String? = null
        var profession: String? = null
        var company: Company? = null
        var buildingId: Long? = null
        var buildingName: String? = null
        var locationId: Long? = null
        var locationName: String? = null
        // These false seeds only fill the slots for the reflective path; when a key is absent, its
        // mask bit stays set and the constructor's default replaces the seed.
        var agreementsPrivacy: Boolean? = false
        var agreementsTerms: Boolean? = false
        var verified: Boolean? = null
        var image: Image? = null
        var permissions: UserPermissions? = null
        var virtualCardRequestStatus: VirtualCardRequestStatus? = null
        // All bits start set. Branches 5 to 14 clear bit n for parameter n to mark the value as
        // given, even when the JSON value itself was null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // uuid through surname clear no mask bit, so their presence never decides
                    // which constructor is used.
                    uuid = stringAdapter.fromJson(reader)
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                }
                4 -> {
                    surname = stringAdapter.fromJson(reader)
                }
                5 -> {
                    profession = stringAdapter.fromJson(reader)
                    // Clears bit 5 (0x20) for parameter 5; each following branch up to image
                    // clears the next bit in the same way.
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    company = companyAdapter.fromJson(reader)
                    mask = mask and (0x40.inv())
                }
                7 -> {
                    buildingId = buildingIdAdapter.fromJson(reader)
                    mask = mask and (0x80.inv())
                }
                8 -> {
                    buildingName = stringAdapter.fromJson(reader)
                    mask = mask and (0x100.inv())
                }
                9 -> {
                    locationId = buildingIdAdapter.fromJson(reader)
                    mask = mask and (0x200.inv())
                }
                10 -> {
                    locationName = stringAdapter.fromJson(reader)
                    mask = mask and (0x400.inv())
                }
                11 -> {
                    // A JSON null here throws instead of being stored, unlike the nullable fields
                    // read through stringAdapter.
                    agreementsPrivacy = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreementsPrivacy",
                            "agreementsPrivacy", reader)
                    mask = mask and (0x800.inv())
                }
                12 -> {
                    agreementsTerms = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("agreementsTerms", "agreementsTerms",
                            reader)
                    mask = mask and (0x1000.inv())
                }
                13 -> {
                    verified = verifiedAdapter.fromJson(reader)
                    mask = mask and (0x2000.inv())
                }
                14 -> {
                    image = imageAdapter.fromJson(reader)
                    mask = mask and (0x4000.inv())
                }
                15 -> {
                    // permissions and virtualCardRequestStatus clear no bit; permissions is still
                    // required, and that is checked after the loop.
                    permissions = permissionsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("permissions", "permissions", reader)
                }
                16 -> {
                    virtualCardRequestStatus = virtualCardRequestStatusAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned. A repeated known key simply overwrites the earlier value, and its
                    // mask bit stays cleared.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff801f is -1 with bits 5 through 14 (0x7fe0) cleared, so equality means profession
        // through image all appeared. For example, omitting only image leaves bit 14 set and takes
        // the reflective path.
        if (mask == 0xffff801f.toInt()) {
            return User(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                uuid = uuid,
                email = email,
                name = name,
                surname = surname,
                profession = profession,
                company = company,
                buildingId = buildingId,
                buildingName = buildingName,
                locationId = locationId,
                locationName = locationName,
                agreementsPrivacy = agreementsPrivacy!!,
                agreementsTerms = agreementsTerms!!,
                verified = verified,
                image = image,
                permissions = permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                virtualCardRequestStatus = virtualCardRequestStatus,
            )
        } else {
            // The parameter types must match User's constructor in order, followed by the mask Int
            // and the marker. Two threads may both look the constructor up; either result is
            // stored.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                User::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Company::class.java, Long::class.javaObjectType, String::class.java,
                    Long::class.javaObjectType, String::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.javaObjectType, Image::class.java,
                    UserPermissions::class.java, VirtualCardRequestStatus::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // Arguments whose mask bit is still set are replaced by their declared defaults, while
            // id and permissions are still required on this path.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                uuid,
                email,
                name,
                surname,
                profession,
                company,
                buildingId,
                buildingName,
                locationId,
                locationName,
                agreementsPrivacy,
                agreementsTerms,
                verified,
                image,
                permissions ?: throw Util.missingProperty("permissions", "permissions", reader),
                virtualCardRequestStatus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        // Rejecting null keeps the non-null contract; callers who need to write null must wrap the
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seventeen key names are always written, and whether null values appear depends on
        // the writer's null handling.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        stringAdapter.toJson(writer, value_.surname)
        writer.name("profession")
        stringAdapter.toJson(writer, value_.profession)
        writer.name("company")
        companyAdapter.toJson(writer, value_.company)
        writer.name("buildingId")
        buildingIdAdapter.toJson(writer, value_.buildingId)
        writer.name("buildingName")
        stringAdapter.toJson(writer, value_.buildingName)
        writer.name("locationId")
        buildingIdAdapter.toJson(writer, value_.locationId)
        writer.name("locationName")
        stringAdapter.toJson(writer, value_.locationName)
        writer.name("agreementsPrivacy")
        booleanAdapter.toJson(writer, value_.agreementsPrivacy)
        writer.name("agreementsTerms")
        booleanAdapter.toJson(writer, value_.agreementsTerms)
        writer.name("verified")
        verifiedAdapter.toJson(writer, value_.verified)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("permissions")
        permissionsAdapter.toJson(writer, value_.permissions)
        writer.name("virtualCardRequestStatus")
        virtualCardRequestStatusAdapter.toJson(writer, value_.virtualCardRequestStatus)
        writer.endObject()
    }
}
