/*
 * Describes one canteen: contact details, opening hours and menus. Every field except id is
 * optional. The two menu lists are var and can be replaced after the canteen is built.
 */
package com.mitanix.component_canteen.domain.entity

import com.mitanix.baseapp.domain.entity.Image
import java.io.Serializable

data class Canteen(
    val id: Long,
    val name: String? = null,
    val annotation: String? = null,
    val location: String? = null,
    val images: List<Image>? = null,
    val type: String? = null,
    val businessHours: List<BusinessHour>? = null,
    val isOpen: Boolean? = null,
    val isOpenLabel: String? = null,
    val url: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val linkOrders: String? = null,
    val linkTableReservation: String? = null,
    var todayLunchMenus: List<LunchMenu>? = null,
    var permanentMenus: List<LunchMenu>? = null
) : Serializable
