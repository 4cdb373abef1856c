/*
 * Holds one page of locations from the locations endpoint together with its paging data; both keys
 * are required.
 */
package com.mitanix.feature_report.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetLocationsResponseJson(
    val locations: List<LocationJson>,
    val paging: PagingJson
)
