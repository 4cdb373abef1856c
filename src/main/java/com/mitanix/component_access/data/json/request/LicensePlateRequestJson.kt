/*
 * Request body carrying a license plate and an optional default flag.
 */
package com.mitanix.component_access.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LicensePlateRequestJson(
    var license_plate:String?,
    var default: Boolean? = null
)
