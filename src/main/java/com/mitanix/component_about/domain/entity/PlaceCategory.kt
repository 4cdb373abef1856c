/*
 * Names a place category, with an optional description and an icon type.
 */
package com.mitanix.component_about.domain.entity

data class PlaceCategory(
    val id: Long,
    val name: String,
    val description: String?,
    val icon: PlaceIconType
)
