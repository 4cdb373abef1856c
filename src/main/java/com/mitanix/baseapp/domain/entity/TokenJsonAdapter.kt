/*
 * Reads and writes Token as a JSON object with the keys accessToken, refreshToken and expires,
 * using string adapters taken from Moshi once at construction. fromJson accepts the keys in any
 * order, keeps their values in locals and records in an int mask whether expires appeared. It then
 * calls the plain Token constructor, or, when expires was absent, the Kotlin default-argument
 * constructor found by reflection and cached in constructorRef. toJson writes the three fields in
 * a fixed order.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Token>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "refreshToken",
        "expires"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expires")

    /**
     * Holds the reflective constructor after its first lookup; Volatile makes the stored reference
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Token>? = null

    override fun toString() = buildString(27) {
        append("GeneratedJsonAdapter(").append("Token").append(')')
    }

    override fun fromJson(reader: JsonReader): Token {
        var accessToken: String? = null
        var refreshToken: String? = null
        var expires: String? = null
        // Starts with all bits set; only bit 2 (value 4), for expires, is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull,
                // whereas a missing key fails later with missingProperty.
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "accessToken",
                        "accessToken",
                        reader
                    )

                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "refreshToken",
                        "refreshToken",
                        reader
                    )

                2 -> {
                    expires = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null counts as
                    // present: -1 and 4.inv() gives -5.
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -5 means expires was read, so every parameter has a value and the plain constructor is
        // enough.
        if (mask == -5) {
            val accessTokenSafe =
                accessToken ?: throw Util.missingProperty(
                    "accessToken",
                    "accessToken",
                    reader
                )
            val refreshTokenSafe =
                refreshToken ?: throw Util.missingProperty(
                    "refreshToken",
                    "refreshToken",
                    reader
                )

            return Token(
                accessToken = accessTokenSafe,
                refreshToken = refreshTokenSafe,
                expires = expires
            )
        } else {
            // With expires absent, the default-argument constructor takes the three strings, the
            // mask and a marker; bit 2 still being set makes it use the default of null for
            // expires.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Token> =
                constructorRef ?: Token::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            return localConstructor.newInstance(
                accessToken ?: throw Util.missingProperty(
                    "accessToken",
                    "accessToken",
                    reader
                ),
                refreshToken ?: throw Util.missingProperty(
                    "refreshToken",
                    "refreshToken",
                    reader
                ),
                expires,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Token?) {
        if (value == null) {
            // A null Token is rejected; callers that must write null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)

        writer.name("expires")
        nullableStringAdapter.toJson(writer, value.expires)

        writer.endObject()
    }

}
