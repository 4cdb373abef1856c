/*
 * Reads and writes EditProfileRequestJson with Moshi and hands the nested object to a UserJson
 * adapter. Unlike the nullable permission entity, user is required. An explicit null fails at
 * once, and an absent key fails after the object closes, so no instance is ever built without a
 * user.
 */
package com.mitanix.feature_profile.data.json.request

import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class EditProfileRequestJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditProfileRequestJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of("user")

    private val userAdapter: JsonAdapter<UserJson> =
            moshi.adapter<UserJson>(UserJson::class.java, emptySet(), "user")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EditProfileRequestJson" + ")"
    }

    override fun fromJson(reader: JsonReader): EditProfileRequestJson {
        reader.beginObject()

        var user: UserJson? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    user = userAdapter.fromJson(reader)

                    // A user key that is present but null throws here, naming the field and the
                    // reader path, before any further keys are read.
                    if (user == null) {
                         throw Util.unexpectedNull("user", "user",
                                 reader)
                    }

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This check is reached when the key never appeared. The object has already been fully
        // consumed, so the error is raised after endObject.
        if (user == null) {
             throw Util.missingProperty("user", "user", reader)
        }

        return EditProfileRequestJson(user)
    }

    override fun toJson(writer: JsonWriter, value: EditProfileRequestJson?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value!!.user)

        writer.endObject()
    }
}
