package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

/**
 * Answer to a correct challenge code: the new token pair with its expiry, and the signed-in user.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ResponseChallengeCodeResponseJson(
    val access_token: String,
    val refresh_token: String,
    val expires: String?,
    val user: UserJson
)
