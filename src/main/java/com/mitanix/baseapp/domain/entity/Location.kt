package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonClass

/**
 * A place in the building tree, e.g. a building whose children are its floors.
 */
@JsonClass(generateAdapter = true)
data class Location(
    val id: Long,
    val name: String,
    val children: List<Location>? = null
)
