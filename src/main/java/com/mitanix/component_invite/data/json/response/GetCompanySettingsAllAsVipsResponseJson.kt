/*
 * Holds the response body that wraps one optional company-setting object, which its matching Moshi
 * adapter reads and writes.
 */
package com.mitanix.component_invite.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_invite.data.json.entity.CompanySettingsAllAsVipsJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetCompanySettingsAllAsVipsResponseJson(
    @Json(name = "company-setting")
    val company_setting: CompanySettingsAllAsVipsJson?
)
