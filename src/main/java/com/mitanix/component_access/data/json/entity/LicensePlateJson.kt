/*
 * Holds a plate string, a default flag and a uuid; all three are nullable and have no default
 * values.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LicensePlateJson(
    var license_plate: String?,
    var default: Boolean?,
    var uuid: String?
)
