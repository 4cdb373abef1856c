/*
 * Builds a domain reservation from JSON. The date strings become building-zone date-times, and
 * frames, product, company and user are each handed to their own mapper. Frames are mapped through
 * ReservationFrameMapper, which maps its nested reservations back through this object.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.domain.entity.Reservation

internal object ReservationMapper : BaseMapper<Reservation, ReservationJson> {

    override fun fromJson(json: ReservationJson): Reservation {
        return Reservation(
            from = getDateTimeFromApiDateTimeString(json.date_from).withBuildingZone(),
            id = json.id,
            reservationsFrames = json.reservations_frames.map {
                ReservationFrameMapper.fromJson(it)
            },
            reservationsProduct = json.reservations_product?.let { ReservationProductMapper.fromJson(it) },
            to = getDateTimeFromApiDateTimeString(json.date_to).withBuildingZone(),
            company = json.company?.let { ReservationFrameCompanyOrUserMapper.fromJson(it) },
            user = json.user?.let { ReservationFrameCompanyOrUserMapper.fromJson(it) }
        )
    }

    override fun toJson(entity: Reservation): ReservationJson {
        TODO()
    }
}
