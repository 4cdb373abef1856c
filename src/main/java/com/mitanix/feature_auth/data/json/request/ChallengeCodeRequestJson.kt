/*
 * Carries the challenge code request: email, client_id and grant_type are required, and the three
 * optional fields default to null.
 */
package com.mitanix.feature_auth.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class ChallengeCodeRequestJson(
  val email: String,
  val client_id: String,
  val grant_type: String,
  val company_id: Long? = null,
  val location_id: Long? = null,
  val agree_with_privacy: Boolean? = null
)
