/*
 * Wraps the single company object returned by the detail request. The field is required.
 */
package com.mitanix.component_neighbours.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetNeighboursCompanyResponseJson(
    val company: CompanyJson
)
