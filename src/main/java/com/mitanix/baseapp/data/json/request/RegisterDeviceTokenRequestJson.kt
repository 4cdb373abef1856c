/*
 * Wraps a single DeviceJson under the "device" key, with no other fields.
 */
package com.mitanix.baseapp.data.json.request

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.DeviceJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RegisterDeviceTokenRequestJson(
    val device: DeviceJson
)
