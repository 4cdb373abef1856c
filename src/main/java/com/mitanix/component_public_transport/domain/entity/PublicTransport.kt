package com.mitanix.component_public_transport.domain.entity

import androidx.annotation.ColorInt
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Data model for a public transport.
 */
data class PublicTransport(
        val id: Long,
        val departureStation: String?,
        val departureTime: DateTime?,
        val nextStation: String?,
        val destinationStation: String?,
        val lineName: String?,
        val type: PublicTransportType?,
        @ColorInt var backgroundColor: Int?,
        @ColorInt var textColor: Int?
): Serializable
