/*
 * Postal address exchanged as JSON; every part is nullable, so absent or null keys simply stay
 * null.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AddressJson(
    val street: String?,
    val descnumber: String?,
    val orientnumber: String?,
    val city: String?,
    val zip: String?,
    val country: String?
)
