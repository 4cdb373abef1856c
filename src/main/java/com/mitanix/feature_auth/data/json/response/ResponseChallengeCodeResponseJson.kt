package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

/**
 * Answer to a correct challenge code: the session's tokens and the signed-in user. expires may be
 * absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ResponseChallengeCodeResponseJson(
    val access_token: String,
    val refresh_token: String,
    val expires: String?,
    val user: UserJson
)
