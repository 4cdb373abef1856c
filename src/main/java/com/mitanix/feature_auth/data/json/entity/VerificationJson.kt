/*
 * Carries a name, a surname and an optional message for Moshi serialization; only message may be
 * null.
 */
package com.mitanix.feature_auth.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class VerificationJson(
    val name: String,
    val surname: String,
    val message: String?
)
