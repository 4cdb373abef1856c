/*
 * Carries a client id and refresh token; grant_type defaults to "refresh_token" unless given.
 */
package com.mitanix.baseapp.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RefreshTokenRequestJson(
    val client_id: String,
    val refresh_token: String,
    val grant_type: String = "refresh_token"
)
