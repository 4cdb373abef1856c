/*
 * Response body wrapping one non-null canteen, and Keep retains the class through shrinking.
 */
package com.mitanix.component_canteen.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_canteen.data.json.entity.CanteenJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetCanteenResponseJson(
  val canteen: CanteenJson,
)
