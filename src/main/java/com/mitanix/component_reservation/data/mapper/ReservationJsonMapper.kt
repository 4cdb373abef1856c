/*
 * Parses and writes ReservationJson as a raw JSON string with Moshi.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.squareup.moshi.Moshi

internal object ReservationJsonMapper : BaseMapper<ReservationJson, String> {
    /**
     * Each call builds a fresh Moshi instance and adapter. A null parse result is turned into a
     * thrown Throwable, so callers receive a ReservationJson or an exception.
     */
    override fun fromJson(json: String): ReservationJson {
        return Moshi.Builder()
            .build()
            .adapter(ReservationJson::class.java)
            .fromJson(json) ?: throw Throwable("reservation from json is null")
    }

    override fun toJson(entity: ReservationJson): String {
        return Moshi.Builder()
            .build()
            .adapter(ReservationJson::class.java)
            .toJson(entity)
    }
}
