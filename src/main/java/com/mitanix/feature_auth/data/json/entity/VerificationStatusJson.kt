/*
 * Lists the verification states, each mapped by @Json to its lowercase JSON string.
 */
package com.mitanix.feature_auth.data.json.entity

import com.squareup.moshi.Json

internal enum class VerificationStatusJson {
  @Json(name = "unknown")
  UNKNOWN,

  @Json(name = "waiting")
  WAITING,

  @Json(name = "accepted")
  ACCEPTED,

  @Json(name = "denied")
  DENIED,
}
