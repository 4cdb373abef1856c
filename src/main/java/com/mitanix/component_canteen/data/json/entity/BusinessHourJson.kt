/*
 * Holds one day's business hours: a label, its opening intervals and a today flag, all nullable.
 */
package com.mitanix.component_canteen.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BusinessHourJson(
    val day_label: String? = null,
    val intervals: List<BusinessHourIntervalJson?>? = null,
    val is_today: Boolean? = null
)
