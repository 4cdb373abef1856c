/*
 * Holds one company setting read from JSON; each field stays null when absent.
 */
package com.mitanix.component_invite.data.json.entity

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CompanySettingsAllAsVipsJson(
    var module: String? = null,
    var key: String? = null,
    var value: Boolean? = null
)
