/*
 * Domain event built by EventMapper from API JSON; only id and source are non-null, and id alone
 * is mutable.
 */
package com.mitanix.component_event.domain.entity

import com.mitanix.baseapp.domain.entity.Gps
import com.mitanix.baseapp.domain.entity.Image

data class Event(
    var id: Long,
    val name: String?,
    val description: String?,
    val dateFrom: String?,
    val dateTo: String?,
    val dateHumanized: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val placeName: String?,
    val gps: Gps?,
    val images: List<Image>?,
    val source: EventSourceType
)
