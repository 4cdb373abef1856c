/*
 * Device code for JSON exchange; type defaults to android when omitted.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DeviceJson(
    val code: String,
    val type: String = "android"
)
