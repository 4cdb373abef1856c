/*
 * Holds one special offer decoded from JSON, where `id` is the only non-nullable property and
 * every other field may be null. `JsonClass` asks Moshi to generate its adapter, and `Keep` guards
 * the class against removal by code shrinking.
 */
package com.mitanix.component_forum.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.mitanix.baseapp.data.json.entity.UserJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SpecialOfferJson(
    val id: Long,
    val name: String?,
    val description: String?,
    val date: String?,
    val date_humanized: String?,
    val place_name: String?,
    val images: List<ImageJson>?,
    val redeem_code: String?,
    val is_used: Boolean?,
    val phone: String?,
    val url: String?,
    val email: String?,
    val facebook: String?,
    val type: String?,
    val gps: GpsJson?,
    val author_name: String?,
    val author: UserJson?
)
