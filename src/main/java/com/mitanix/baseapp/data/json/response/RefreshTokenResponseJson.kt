/*
 * Carries the three token-refresh strings, and Moshi requires all three keys present and non-null.
 */
package com.mitanix.baseapp.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RefreshTokenResponseJson(
    val access_token: String,
    val expires: String,
    val refresh_token: String
)
