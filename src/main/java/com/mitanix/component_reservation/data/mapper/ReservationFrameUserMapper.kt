/*
 * Maps a frame user both ways, field for field, on id and name.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameUserJson
import com.mitanix.component_reservation.domain.entity.ReservationFrameUser

internal object ReservationFrameUserMapper :
    BaseMapper<ReservationFrameUser, ReservationFrameUserJson> {

    /**
     * This mirrors toJson below, so a round trip through both keeps id and name unchanged.
     */
    override fun fromJson(json: ReservationFrameUserJson) = ReservationFrameUser(
        id = json.id,
        name = json.name,
    )

    override fun toJson(entity: ReservationFrameUser) = ReservationFrameUserJson(
        id = entity.id,
        name = entity.name
    )

}
