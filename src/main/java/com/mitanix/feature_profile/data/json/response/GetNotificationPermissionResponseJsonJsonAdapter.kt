/*
 * Maps GetNotificationPermissionResponseJson to and from a JSON object whose one known key,
 * notifications, holds an array of NotificationPermissionJson. The list adapter is built from a
 * parameterized List type so that Moshi can resolve the element adapter. Neither a missing key nor
 * a null value is rejected, in reading or in writing.
 */
package com.mitanix.feature_profile.data.json.response

import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("NoNameShadowing", "RedundantVisibilityModifier")
class GetNotificationPermissionResponseJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetNotificationPermissionResponseJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notifications")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listOfNotificationPermissionJsonAdapter:
            JsonAdapter<List<NotificationPermissionJson>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NotificationPermissionJson::class.java),
            emptySet(), "notifications")

    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("GetNotificationPermissionResponseJson")
            .append(')') }

    public override fun fromJson(reader: JsonReader): GetNotificationPermissionResponseJson {
        var notifications: List<NotificationPermissionJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so a JSON null stores null, and a repeated key keeps the
                // last list.
                0 -> notifications = listOfNotificationPermissionJsonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Because notifications starts null, an object without the key still builds a response,
        // with no missing-property error.
        return GetNotificationPermissionResponseJson(
                notifications = notifications
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetNotificationPermissionResponseJson?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        listOfNotificationPermissionJsonAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }
}
