/*
 * Wraps a required available-cards object under the data key, with no default value.
 */
package com.mitanix.component_access.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_access.data.json.entity.AvailableCardsJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAvailableCardsResponseJson(
    val data: AvailableCardsJson
)
