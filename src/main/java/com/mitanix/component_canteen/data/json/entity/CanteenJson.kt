/*
 * Holds one canteen record as read from JSON. Only id is required; every other property defaults
 * to null, so a payload may leave any of them out. Property names are snake_case, so they match
 * the JSON keys as they are.
 */
package com.mitanix.component_canteen.data.json.entity

import androidx.annotation.Keep
import com.mitanix.baseapp.data.json.entity.ImageJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CanteenJson(
    val id: Long,
    val name: String? = null,
    val annotation: String? = null,
    val location: String? = null,
    val images: List<ImageJson>? = null,
    val type: String? = null,
    val url: String? = null,
    val phone: String? = null,
    val phone_number: String? = null,
    val email: String? = null,
    val link_orders: String? = null,
    val link_table_reservation: String? = null,
    val is_open_label: String? = null,
    val is_open: Boolean? = null,
    val business_hours: List<BusinessHourJson>? = null,
    val today_lunch_menus: List<LunchMenuJson>? = null,
    val permanent_menus: List<LunchMenuJson>? = null,
)
