package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_auth.data.json.entity.VerificationStatusJson
import com.squareup.moshi.JsonClass

/**
 * Answer to a manual verification request: the state the request is in. An absent status reads
 * as null.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class CreateUserVerificationResponseJson(
    val status: VerificationStatusJson?
)
