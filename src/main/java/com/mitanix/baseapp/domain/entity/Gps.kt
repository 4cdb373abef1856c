/*
 * Both coordinates are nullable, so a missing latitude or longitude stays null rather than
 * becoming 0.
 */
package com.mitanix.baseapp.domain.entity

import java.io.Serializable

data class Gps(
    val lat: Double?,
    val lng: Double?
) : Serializable
