/*
 * Location node from JSON with optional id and name and a nested list of child locations.
 */
package com.mitanix.baseapp.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LocationJson(
    val id: Long? = null,
    val name: String? = null,
    val children: List<LocationJson>? = null
)
