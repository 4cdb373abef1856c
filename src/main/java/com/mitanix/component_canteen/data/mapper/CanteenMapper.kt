/*
 * Builds the domain Canteen from its JSON form, copying scalar fields, renaming snake_case ones
 * and delegating images, business hours and both menu lists to ImageMapper, BusinessHourMapper and
 * LunchMenuMapper.
 */
package com.mitanix.component_canteen.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.mitanix.component_canteen.domain.entity.Canteen

object CanteenMapper : BaseMapper<Canteen, CanteenJson> {
    /**
     * Each null nested list stays null in the result. Today's and permanent menus share
     * LunchMenuMapper. For phone, "" or "  " with phone_number "123" gives "123", and a null
     * phone_number yields null.
     */
    override fun fromJson(json: CanteenJson) = Canteen(
        id = json.id,
        name = json.name,
        annotation = json.annotation,
        location = json.location,
        images = json.images?.map { ImageMapper.fromJson(it) },
        type = json.type,
        businessHours = json.business_hours?.map { BusinessHourMapper.fromJson(it) },
        isOpen = json.is_open,
        isOpenLabel = json.is_open_label,
        url = json.url,
        // Prefer "phone", fall back to "phone_number" when it is missing or blank
        phone = if (!json.phone.isNullOrBlank()) json.phone else json.phone_number,
        email = json.email,
        linkOrders = json.link_orders,
        linkTableReservation = json.link_table_reservation,
        todayLunchMenus = json.today_lunch_menus?.map { LunchMenuMapper.fromJson(it) },
        permanentMenus = json.permanent_menus?.map { LunchMenuMapper.fromJson(it) },
    )

    override fun toJson(entity: Canteen): CanteenJson {
        TODO()
    }
}
