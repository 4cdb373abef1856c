/*
 * Reads and writes ApiError JSON by hand with Moshi's streaming reader and writer. fromJson
 * matches key names against a fixed options table, decodes each known key with a shared Int or
 * String adapter and skips unknown ones. It then builds the object with the primary constructor
 * when httpResponseCode was present. Otherwise it uses the Kotlin defaults constructor, looked up
 * once by reflection and cached, so the declared default applies.
 */
package eu.dralania.sharryaccess.data.extension

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * selectName returns this list's index, 0 to 3, or -1 for no match, so this order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "error", "user_message",
        "httpResponseCode")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to a null Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "error")

    /**
     * Volatile so a constructor cached on one thread is seen by others; if two threads race, the
     * reflective lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("ApiError").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ApiError {
        var code: Int? = null

        var error: String? = null

        var userMessage: String? = null

        var httpResponseCode: Int? = null

        // Each set bit marks a parameter that the defaults constructor should fill with its
        // declared default; -1 starts with every bit set.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped, and extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                }
                1 -> {
                    error = stringAdapter.fromJson(reader)
                }
                2 -> {
                    userMessage = stringAdapter.fromJson(reader)
                }
                3 -> {
                    httpResponseCode = intAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 with bit 3 cleared, which records that httpResponseCode was
                    // present, even as JSON null.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }

        reader.endObject()

        // This mask value means httpResponseCode was given, so all four arguments are known and
        // the plain constructor is enough.
        return if (mask == 0xfffffff7.toInt()) {
            ApiError(
                code = code,
                error = error,
                user_message = userMessage,
                httpResponseCode = httpResponseCode,
            )
        } else {
            // For {"code":5,"error":"x"} the mask stays -1, and bit 3 makes this constructor use
            // the default null for httpResponseCode; the trailing null fills the marker slot.
            val localConstructor: Constructor<ApiError> = this.constructorRef ?:
            ApiError::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            localConstructor.newInstance(
                code,
                error,
                userMessage,
                httpResponseCode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are written; with Moshi's default writer settings, a null value drops its
        // name from the output.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("user_message")
        stringAdapter.toJson(writer, value_.user_message)
        writer.name("httpResponseCode")
        intAdapter.toJson(writer, value_.httpResponseCode)
        writer.endObject()
    }
}
