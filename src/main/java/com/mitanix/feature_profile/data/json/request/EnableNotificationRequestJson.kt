/*
 * PATCH body that turns one notification switch on or off.
 */
package com.mitanix.feature_profile.data.json.request

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EnableNotificationRequestJson(
    val enabled: Boolean
)
