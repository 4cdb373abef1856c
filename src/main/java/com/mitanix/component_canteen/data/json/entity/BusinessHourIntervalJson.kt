/*
 * Holds one opening interval as open and close strings, each null when absent.
 */
package com.mitanix.component_canteen.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BusinessHourIntervalJson(
    val open: String? = null,
    val close: String? = null
)
