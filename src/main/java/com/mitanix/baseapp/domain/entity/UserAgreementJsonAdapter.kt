/*
 * Reads and writes UserAgreement as a JSON object with the keys "type" and "isValid" through
 * Moshi. fromJson collects each key into a local and uses a bit mask to record whether isValid
 * appeared. When it did, fromJson calls the constructor directly; when it did not, it reflectively
 * calls the synthetic default-argument constructor cached in constructorRef.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAgreementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAgreement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "isValid")

    private val typeAdapter: JsonAdapter<UserAgreementType> = moshi.adapter(UserAgreementType::class.java, emptySet(), "type")

    private val isValidAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isValid")

    @Volatile
    private var constructorRef: Constructor<UserAgreement>? = null

    /**
     * Capacity 35 equals the length of "GeneratedJsonAdapter(UserAgreement)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserAgreement").append(')')
    }

    override fun fromJson(reader: JsonReader): UserAgreement {
        var type: UserAgreementType? = null
        // The false seed only fills the slot: if "isValid" is absent, its mask bit stays set and
        // the constructor's own default replaces it.
        var isValid: Boolean? = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    isValid = isValidAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isValid", "isValid", reader)
                    // Clearing bit 1 (value 2) marks isValid as given; type clears no bit because
                    // it is required in both branches.
                    mask = mask and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, so {"type":…,"isValid":true} ends at -3 and uses the plain
        // constructor, while omitting isValid leaves -1 and takes the reflective path.
        if (mask == -3) {
            return UserAgreement(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                isValid = isValid!!
            )
        } else {
            // Concurrent callers may both look the constructor up; either result is stored and
            // then reused.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                UserAgreement::class.java
                    .getDeclaredConstructor(UserAgreementType::class.java, Boolean::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                isValid,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAgreement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("isValid")
        isValidAdapter.toJson(writer, value_.isValid)
        writer.endObject()
    }
}
