/*
 * Maps license plates both ways between JSON and the domain LicensePlate; the two functions mirror
 * each other, so a round trip keeps the plate text, default flag and uuid.
 */
package com.mitanix.component_access.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_access.data.json.entity.LicensePlateJson
import com.mitanix.component_access.domain.entity.LicensePlate

object LicensePlateMapper : BaseMapper<LicensePlate, LicensePlateJson> {

    override fun fromJson(json: LicensePlateJson): LicensePlate {
        return LicensePlate(
            licensePlate = json.license_plate,
            default = json.default,
            uuid = json.uuid
        )
    }

    /**
     * Mirrors fromJson; a field added in one direction has to be added in the other, or it is lost
     * on a round trip.
     */
    override fun toJson(entity: LicensePlate): LicensePlateJson {
        return LicensePlateJson(
            license_plate = entity.licensePlate,
            default = entity.default,
            uuid = entity.uuid
        )
    }
}
