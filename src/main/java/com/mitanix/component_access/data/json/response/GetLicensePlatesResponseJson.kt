/*
 * Holds the decoded body of a response whose license_plates list may be null or absent.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetLicensePlatesResponseJson(
    val license_plates: List<LicensePlateJson>?
)
