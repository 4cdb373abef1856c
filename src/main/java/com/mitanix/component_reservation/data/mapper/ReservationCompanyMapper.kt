/*
 * Builds a domain company from JSON by copying its id and name.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationCompanyJson
import com.mitanix.component_reservation.domain.entity.ReservationCompany

internal object ReservationCompanyMapper :
    BaseMapper<ReservationCompany, ReservationCompanyJson> {

    /**
     * Nothing is validated or defaulted here, so whatever the JSON holds for id and name reaches
     * the entity as-is.
     */
    override fun fromJson(json: ReservationCompanyJson): ReservationCompany {
        return ReservationCompany(
            id = json.id,
            name = json.name,
        )
    }

    override fun toJson(entity: ReservationCompany): ReservationCompanyJson {
        TODO()
    }
}
