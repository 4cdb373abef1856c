/*
 * Converts a time frame between JSON and domain form. API date-time strings become building-zone
 * date-times, and the status string becomes a ReservationStatusType. Nested reservations go
 * through ReservationMapper, which can call back into this mapper for its own frames. toJson
 * reverses the date and status steps.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.withBuildingZone
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationStatusType

internal object ReservationFrameMapper : BaseMapper<ReservationFrame, ReservationFrameJson> {

    override fun fromJson(json: ReservationFrameJson): ReservationFrame {
        return ReservationFrame(
            from = getDateTimeFromApiDateTimeString(json.from).withBuildingZone(),
            to = getDateTimeFromApiDateTimeString(json.to).withBuildingZone(),
            status = ReservationStatusType.values().firstOrNull {
                // Matching uppercases the JSON value and compares it with each constant name.
                // valueOf runs only after a match is found, so a missing or unknown status falls
                // back to FREE instead of throwing.
                it.name == json.status?.uppercase()
            }?.let {
                json.status?.uppercase()?.let {
                    ReservationStatusType.valueOf(
                        it
                    )
                }
            } ?: ReservationStatusType.FREE,
            reservations = json.reservations?.map { ReservationMapper.fromJson(it) }
        )
    }

    /**
     * Status is written back as the constant name. So a status that arrived in lowercase leaves in
     * uppercase, which fromJson still accepts on the way back in.
     */
    override fun toJson(entity: ReservationFrame): ReservationFrameJson {
        return ReservationFrameJson(
            from = entity.from.getApiDateTimeStringFromDateTime(),
            to = entity.to.getApiDateTimeStringFromDateTime(),
            status = entity.status.name,
            reservations = entity.reservations?.map { ReservationMapper.toJson(it) }
        )
    }

}
