/*
 * Carries a type string and an is_valid flag, mapped to JSON by its adapter.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserAgreementJson(
    val type: String,
    val is_valid: Boolean
)
