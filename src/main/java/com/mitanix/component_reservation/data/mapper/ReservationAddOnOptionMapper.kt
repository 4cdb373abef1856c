/*
 * Maps option JSON to a domain option by copying its id and label. ReservationAddOnFieldMapper
 * calls it for each option of a field.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationAddOnOptionJson
import com.mitanix.component_reservation.domain.entity.ReservationAddOnOption

internal object ReservationAddOnOptionMapper :
    BaseMapper<ReservationAddOnOption, ReservationAddOnOptionJson> {

    /**
     * Both values pass through unchanged, with no defaulting or validation.
     */
    override fun fromJson(json: ReservationAddOnOptionJson): ReservationAddOnOption =
        ReservationAddOnOption(
            id = json.id,
            label = json.label,
        )

    override fun toJson(entity: ReservationAddOnOption): ReservationAddOnOptionJson {
        TODO()
    }

}
