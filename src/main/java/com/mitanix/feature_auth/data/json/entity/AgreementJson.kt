/*
 * Holds one agreement as Moshi parses it; only type is required, and is_valid and every text field
 * may be missing or null.
 */
package com.mitanix.feature_auth.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AgreementJson(
    val type: String,
    val is_valid: Boolean?,
    val name: String?,
    val content: String?,
    val popup_title: String?,
    val popup_content: String?,
    val warning_title: String?,
    val warning_content: String?
)
