/*
 * Reads and writes EditProfileResponseJson as a JSON object whose only known key is user. The
 * nested value goes to the UserJson adapter that Moshi supplies at construction. fromJson keeps
 * the latest user seen, skips other keys, and fails if user is null or never appears. toJson
 * requires a non-null value.
 */
package com.mitanix.feature_profile.data.json.response

import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditProfileResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EditProfileResponseJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    private val userJsonAdapter: JsonAdapter<UserJson> = moshi.adapter(UserJson::class.java, emptySet(),
        "user")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("EditProfileResponseJson").append(')') }

    override fun fromJson(reader: JsonReader): EditProfileResponseJson {
        var user: UserJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName yields 0 for user, and a later duplicate user key replaces the
                // earlier one.
                0 ->
                    user = userJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves user null, which is turned into a missing-property error, so the
        // non-null field is never built from nothing.
        return EditProfileResponseJson(
                user = user ?: throw Util.missingProperty("user", "user", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EditProfileResponseJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userJsonAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
