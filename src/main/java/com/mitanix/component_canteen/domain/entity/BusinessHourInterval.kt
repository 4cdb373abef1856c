/*
 * Raw open and close times of one interval, kept as strings that BusinessHour.getTimeLabel parses.
 */
package com.mitanix.component_canteen.domain.entity

data class BusinessHourInterval(
    val open: String?,
    val close: String?
)
