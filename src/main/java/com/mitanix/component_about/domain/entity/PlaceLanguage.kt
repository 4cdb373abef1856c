/*
 * Pairs a language id with content text and a place id; every field is nullable.
 */
package com.mitanix.component_about.domain.entity

data class PlaceLanguage(
    val id: Long?,
    val content: String?,
    val languageId: String?,
    val aboutPlaceId: Int?
)
