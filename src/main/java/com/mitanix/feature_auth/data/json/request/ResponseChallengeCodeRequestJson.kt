/*
 * Request body with email, an optional code and client_id, where grant_type defaults to
 * "code_challenge_response".
 */
package com.mitanix.feature_auth.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ResponseChallengeCodeRequestJson(
    val email: String,
    val code: String?,
    val client_id: String,
    val grant_type: String = "code_challenge_response"
)
