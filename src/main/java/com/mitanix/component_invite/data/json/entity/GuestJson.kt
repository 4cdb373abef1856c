/*
 * Holds one guest's details as mutable fields for Moshi JSON mapping; every field has a default,
 * and id defaults to a fresh random UUID string.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
@Keep
data class GuestJson(
    var id: String = UUID.randomUUID().toString(),
    var name: String? = null,
    var surname: String? = null,
    var fullname: String? = null,
    var email: String? = null,
    var status: String? = null,
    var language: String? = null,
    var trusted: Boolean? = false,
    var is_trusted_path: Boolean? = false
)
