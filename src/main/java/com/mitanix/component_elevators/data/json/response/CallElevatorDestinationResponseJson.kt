/*
 * Property-less response type; any JSON object body maps to it.
 */
package com.mitanix.component_elevators.data.json.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class CallElevatorDestinationResponseJson()
