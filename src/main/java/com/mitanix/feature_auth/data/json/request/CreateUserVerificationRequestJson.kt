/*
 * Wraps a single VerificationJson under the verification key, and Moshi generates its JSON
 * adapter.
 */
package com.mitanix.feature_auth.data.json.request

import androidx.annotation.Keep
import com.mitanix.feature_auth.data.json.entity.VerificationJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class CreateUserVerificationRequestJson(
  val verification: VerificationJson
)
