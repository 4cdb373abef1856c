/*
 * Builds a company-or-user entity from JSON name and uuid. ReservationMapper uses it for both the
 * company and the user of a reservation.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameCompanyOrUserJson
import com.mitanix.component_reservation.domain.entity.ReservationFrameCompanyOrUser

internal object ReservationFrameCompanyOrUserMapper :
    BaseMapper<ReservationFrameCompanyOrUser, ReservationFrameCompanyOrUserJson> {

    /**
     * Only name and uuid are read, so no other JSON property reaches the entity.
     */
    override fun fromJson(json: ReservationFrameCompanyOrUserJson) = ReservationFrameCompanyOrUser(
        name = json.name,
        uuid = json.uuid,
    )

    override fun toJson(entity: ReservationFrameCompanyOrUser): ReservationFrameCompanyOrUserJson {
        TODO()
    }

}
