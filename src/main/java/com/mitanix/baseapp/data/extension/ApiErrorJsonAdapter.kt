/*
 * Reads and writes ApiError as a JSON object with the keys code, error, user_message and
 * httpResponseCode. fromJson matches names through the options table and keeps a bit mask that
 * records whether httpResponseCode was present. It then chooses between the plain constructor and
 * a reflective one that lets Kotlin fill in the default. toJson writes the four fields in a fixed
 * order.
 */
package com.mitanix.baseapp.data.extension

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * Order matters: selectName returns the index of the matched name, and the when branches 0 to
     * 3 in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "error", "user_message",
            "httpResponseCode")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiError").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiError {
        // -1 sets every bit; a set bit tells the default-argument constructor to use that
        // parameter's default, and only bit 3, for httpResponseCode, is ever cleared.
        var mask0 = -1
        var code: Int? = null
        var error: String? = null
        var userMessage: String? = null
        var httpResponseCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.nullableIntAdapter.fromJson(reader)
                1 -> error = this.nullableStringAdapter.fromJson(reader)
                2 -> userMessage = this.nullableStringAdapter.fromJson(reader)
                3 -> {
                    httpResponseCode = this.nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because the key itself
                    // was present.
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in an
                    // error body do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":5,"httpResponseCode":401} leaves the mask at 0xfffffff7 and takes this
        // direct path, while {"code":5} keeps -1 and goes through the reflective constructor,
        // which gives httpResponseCode its default of null.
        if (mask0 == 0xfffffff7.toInt()) {
            return ApiError(
                code = code,
                error = error,
                user_message = userMessage,
                httpResponseCode = httpResponseCode
            )
        } else {
            // The constructor is looked up once and cached; the volatile field makes the cached
            // value visible to other threads.
            val localConstructor = this.constructorRef
                    ?: ApiError::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                            String::class.java, String::class.java, java.lang.Integer::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                code,
                error,
                userMessage,
                httpResponseCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        this.nullableIntAdapter.toJson(writer, value.code)

        writer.name("error")
        this.nullableStringAdapter.toJson(writer, value.error)

        writer.name("user_message")
        this.nullableStringAdapter.toJson(writer, value.user_message)

        writer.name("httpResponseCode")
        this.nullableIntAdapter.toJson(writer, value.httpResponseCode)

        writer.endObject()
    }
}
