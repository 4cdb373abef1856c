/*
 * Describes a parking company record decoded from JSON by Moshi: only uuid is required, and every
 * other property defaults to null when absent. Snake_case property names match the JSON keys
 * exactly, and the adapter reads them by those keys.
 */
package com.mitanix.component_access.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParkingSpotCompanyJson(
    val uuid: String,
    val cms_created: String? = null,
    val cms_updated: String? = null,
    val email: String? = null,
    val facebook: String? = null,
    val guaranteed_spots: Int? = null,
    val linkedin: String? = null,
    val logo: ImageJson? = null,
    val name: String? = null,
    val office_manager_email: Any? = null,
    val password_policy: Any? = null,
    val phone: String? = null,
    val position: Int? = null,
    val show_in_neighbours: Boolean? = null,
    val spots_count: ParkingSpotsJson? = null,
    val url: String? = null
)
