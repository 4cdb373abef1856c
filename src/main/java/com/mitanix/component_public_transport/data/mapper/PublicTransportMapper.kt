/*
 * Turns one transport's API JSON into the domain entity: the departure time string becomes a
 * DateTime, the type string becomes an enum constant, and the colour strings become colour ints.
 * An unknown or unparseable value becomes null instead of failing the item.
 */
package com.mitanix.component_public_transport.data.mapper

import android.graphics.Color
import com.mitanix.base.data.BaseMapper
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.component_public_transport.data.json.entity.PublicTransportJson
import com.mitanix.component_public_transport.domain.entity.PublicTransport
import com.mitanix.component_public_transport.domain.entity.PublicTransportType
import java.util.Locale

/**
 * Mapper from [PublicTransportJson] to [PublicTransport] entity
 */
object PublicTransportMapper : BaseMapper<PublicTransport, PublicTransportJson> {
    override fun fromJson(json: PublicTransportJson) = PublicTransport(
            id = json.id,
            departureStation = json.departure_station,
            departureTime = json.departure_time?.let { getDateTimeFromApiDateTimeString(it) },
            nextStation = json.next_station,
            destinationStation = json.destination_station,
            lineName = json.line_name,
            type = json.type?.toUpperCase(Locale.ROOT)?.let { type ->
                PublicTransportType.values().firstOrNull { it.name == type }?.let {
                    // The type is upper-cased with Locale.ROOT and checked against the enum names
                    // first, so valueOf is only reached for a known name and cannot throw. For
                    // example, "tram" gives TRAM and "boat" gives null.
                    PublicTransportType.valueOf(type)
                }
            },
            backgroundColor = try {
                // Color.parseColor throws on a null or malformed string, and catching it leaves
                // the colour null.
                Color.parseColor(json.background_color)
            } catch (e: Exception) {
                null
            },
            textColor = try {
                Color.parseColor(json.text_color)
            } catch (e: Exception) {
                null
            }
    )

    override fun toJson(entity: PublicTransport): PublicTransportJson = throw NotImplementedError()
}
