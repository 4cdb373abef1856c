/*
 * Holds an optional NotificationPermissionJson list, and its adapter maps both an absent key and a
 * JSON null to null.
 */
package com.mitanix.feature_profile.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_profile.data.json.entity.NotificationPermissionJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetNotificationPermissionResponseJson(
    val notifications: List<NotificationPermissionJson>?,
)
