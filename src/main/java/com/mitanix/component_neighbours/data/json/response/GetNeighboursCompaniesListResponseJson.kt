/*
 * Holds one page of companies: the paging block and the companies on that page. Both fields are
 * required when parsed.
 */
package com.mitanix.component_neighbours.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.CompanyJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetNeighboursCompaniesListResponseJson(
    val paging: PagingJson,
    val companies: List<CompanyJson>
)
