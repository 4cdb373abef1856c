/*
 * Transport kinds the mapper accepts by exact constant name, each paired with its icon drawable.
 * Renaming a constant changes which API strings match.
 */
package com.mitanix.component_public_transport.domain.entity

import androidx.annotation.DrawableRes
import com.mitanix.component_public_transport.R

/**
 * Possible public transport types
 */
enum class PublicTransportType(@DrawableRes val transportIcon: Int) {
    FERRY(R.drawable.ic_transport_ferry),
    BUS(R.drawable.ic_transport_bus),
    FUNICULAR(R.drawable.ic_transport_funicular),
    SUBWAY(R.drawable.ic_transport_subway),
    TRAM(R.drawable.ic_transport_tram),
    TROLLEYBUS(R.drawable.ic_transport_trolleybus)
}
