/*
 * Holds the decoded event of a single-event response; @Keep stops code shrinking from removing it.
 */
package com.mitanix.component_event.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_event.data.json.entity.EventJson
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetEventItemResponseJson(
    val event: EventJson,
)
