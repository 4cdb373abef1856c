/*
 * Language choice pairing a nullable display label with a nullable language id.
 */
package com.mitanix.component_reservation.domain.entity

data class ReservationLanguage(
    val label: String?,
    val languageId: String?
)
