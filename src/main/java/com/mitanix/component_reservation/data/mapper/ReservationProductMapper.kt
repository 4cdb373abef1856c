/*
 * Maps a server ReservationProductJson into the ReservationProduct domain entity, handing nested
 * images, the next available frame, the company and the add-on fields to their own mappers.
 * Mapping works in one direction only.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.mapper.ImageMapper
import com.mitanix.component_reservation.data.json.entity.ReservationProductJson
import com.mitanix.component_reservation.domain.entity.ReservationAssetType
import com.mitanix.component_reservation.domain.entity.ReservationProduct

object ReservationProductMapper : BaseMapper<ReservationProduct, ReservationProductJson> {

    /**
     * Calling toJson always throws, so this mapper can only read server data and never build it.
     */
    override fun toJson(entity: ReservationProduct) = throw NotImplementedError()

    /**
     * Missing flags get different defaults: is_additional_info_required and is_sensitive become
     * false, while is_bookable becomes true. A null images or fields list stays null rather than
     * turning into an empty list.
     */
    override fun fromJson(json: ReservationProductJson) =
        ReservationProduct(
            annotation = json.annotation,
            id = json.id,
            images = json.images?.map { ImageMapper.fromJson(it) },
            location = json.location,
            maxReservationBefore = json.max_reservation_before,
            name = json.name,
            nextAvailableFrame = json.next_available_frame?.let { ReservationFrameMapper.fromJson(it) },
            status = json.status,
            weekStatus = json.week_status,
            // Only known asset types are mapped; unknown or missing types become null
            type = ReservationAssetType.values().firstOrNull { it.name == json.type?.uppercase() }
                ?.takeIf { json.type?.uppercase() != null }
                ?.let { ReservationAssetType.valueOf(json.type!!.uppercase()) },
            count = json.count,
            timeFrom = json.time_from,
            timeTo = json.time_to,
            company = json.company?.let { ReservationCompanyMapper.fromJson(it) },
            isAdditionalInfoRequired = json.is_additional_info_required == true,
            additionalInfoQuestion = json.additional_info_question,
            sensitive = json.is_sensitive == true,
            isBookable = json.is_bookable ?: true,
            fields = json.fields?.map { ReservationAddOnFieldMapper.fromJson(it) }
        )
}
