package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_auth.data.json.entity.VerificationStatusJson
import com.squareup.moshi.JsonClass

/**
 * Answer to a sign-up verification request: where the manual verification stands.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class CreateUserVerificationResponseJson(
    val status: VerificationStatusJson?
)
