/*
 * Copies the lat and lng values of a GPS JSON object into a Gps domain entity without changing
 * them.
 */
package com.mitanix.baseapp.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.baseapp.data.json.entity.GpsJson
import com.mitanix.baseapp.domain.entity.Gps

object GpsMapper: BaseMapper<Gps, GpsJson> {
    override fun fromJson(json: GpsJson) = Gps(lat = json.lat, lng = json.lng)
    override fun toJson(entity: Gps): GpsJson = throw NotImplementedError()
}
