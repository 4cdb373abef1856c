/*
 * Groups guides under a required id and name; the guides list itself may be null.
 */
package com.mitanix.component_about.domain.entity

data class GuideCategory(
    val id: Int,
    val name: String,
    val guides: List<Guide>?
)
