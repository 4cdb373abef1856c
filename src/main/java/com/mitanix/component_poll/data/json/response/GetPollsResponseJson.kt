package com.mitanix.component_poll.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_poll.data.json.entity.PollJson
import com.squareup.moshi.JsonClass

/**
 * Response Data Model to return when requesting the polls of a user
 *
 * @property polls The polls of the user.
 */
@JsonClass(generateAdapter = true)
@Keep
data class GetPollsResponseJson(
    val polls: List<PollJson>
)
