/*
 * One notification switch from the server; all three fields are nullable and mutable.
 */
package com.mitanix.feature_profile.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NotificationPermissionJson(
    var uuid: String?,
    var enabled: Boolean?,
    var name: String?
)
