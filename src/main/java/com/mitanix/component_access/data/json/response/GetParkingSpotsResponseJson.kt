/*
 * Holds the decoded body of a parking-spots response. Both companies and spots_count are non-null,
 * so their JSON keys are required.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.ParkingSpotCompanyJson
import com.mitanix.component_access.data.json.entity.ParkingSpotsJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetParkingSpotsResponseJson(
    val companies: List<ParkingSpotCompanyJson>,
    val spots_count: ParkingSpotsJson
)
