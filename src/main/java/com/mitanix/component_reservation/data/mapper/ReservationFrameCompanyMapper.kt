/*
 * Maps a frame company both ways, field for field, on id and name.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameCompanyJson
import com.mitanix.component_reservation.domain.entity.ReservationFrameCompany

internal object ReservationFrameCompanyMapper :
    BaseMapper<ReservationFrameCompany, ReservationFrameCompanyJson> {

    /**
     * Expression bodies let the return types be inferred from the constructors. Since fromJson and
     * toJson mirror each other, a round trip keeps both values.
     */
    override fun fromJson(json: ReservationFrameCompanyJson) = ReservationFrameCompany(
        id = json.id,
        name = json.name,
    )

    override fun toJson(entity: ReservationFrameCompany) = ReservationFrameCompanyJson(
        id = entity.id,
        name = entity.name
    )

}
