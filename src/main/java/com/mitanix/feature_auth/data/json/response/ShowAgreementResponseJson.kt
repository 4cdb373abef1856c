/*
 * Wraps the single agreement object of a JSON response; Moshi generates a matching adapter for it,
 * and the field is non-null so it is required.
 */
package com.mitanix.feature_auth.data.json.response

import androidx.annotation.Keep
import com.mitanix.feature_auth.data.json.entity.AgreementJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ShowAgreementResponseJson(
    val agreement: AgreementJson
)
