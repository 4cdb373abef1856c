/*
 * Request body holding the source and destination floors, serialized under snake_case JSON keys.
 */
package com.mitanix.component_elevators.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CallElevatorDestinationRequestJson(
    val source_floor: Long,
    val destination_floor: Long
)
