/*
 * Holds the result of adding a license plate: an optional created flag and the plate, both
 * defaulting to null.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AddLicensePlatesResponseJson(
    val created: Boolean? = null,
    val license_plate: LicensePlateJson? = null
)
