/*
 * Holds one page of neighbour locations: the paging block and the locations on that page. Both
 * fields are required.
 */
package com.mitanix.component_neighbours.data.json.response

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.LocationJson
import com.mitanix.baseapp.data.json.entity.PagingJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetNeighboursListResponseJson(
    val paging: PagingJson,
    val locations: List<LocationJson>
)
