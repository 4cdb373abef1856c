/*
 * Parses and writes ReservationFrameJson as a raw JSON string with Moshi. It is the string layer
 * beneath ReservationFrameMapper.
 */
package com.mitanix.component_reservation.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_reservation.data.json.entity.ReservationFrameJson
import com.squareup.moshi.Moshi

internal object ReservationFrameJsonMapper : BaseMapper<ReservationFrameJson, String> {
    /**
     * Each call builds a fresh Moshi instance and adapter. When the adapter returns null, as it
     * does for a JSON null, a Throwable is thrown, so callers never get null back.
     */
    override fun fromJson(json: String): ReservationFrameJson {
        return Moshi.Builder()
            .build()
            .adapter(ReservationFrameJson::class.java)
            .fromJson(json) ?: throw Throwable("reservation from json is null")
    }

    override fun toJson(entity: ReservationFrameJson): String {
        return Moshi.Builder()
            .build()
            .adapter(ReservationFrameJson::class.java)
            .toJson(entity)
    }
}
