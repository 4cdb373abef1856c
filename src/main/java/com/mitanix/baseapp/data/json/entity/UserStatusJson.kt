/*
 * Lists the account states a user can have, with @Json names giving the snake_case strings Moshi
 * matches when reading and emits when writing.
 */
package com.mitanix.baseapp.data.json.entity

import com.squareup.moshi.Json

enum class UserStatusJson {
    @Json(name = "unknown_user") UNKNOWN_USER,
    @Json(name = "not_verified") NOT_VERIFIED,
    @Json(name = "preregistered") PREREGISTERED,
    @Json(name = "verified") VERIFIED,
    @Json(name = "manual_verification_waiting") MANUAL_VERIFICATION_WAITING,
    @Json(name = "manual_verification_required") MANUAL_VERIFICATION_REQUIRED,
    @Json(name = "forbidden") FORBIDDEN,
    @Json(name = "terminated") TERMINATED
}
