/*
 * Response body carrying a required, non-null list of places, with a Moshi-generated adapter.
 */
package com.mitanix.component_about.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_about.data.json.entity.PlaceJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetPlacesResponseJson(val places: List<PlaceJson>)
