package com.mitanix.component_poll.data.json.response

import androidx.annotation.Keep
import com.mitanix.component_poll.data.json.entity.PollJson
import com.squareup.moshi.JsonClass

/**
 * Response Data Model to create a poll.
 *
 * @property poll the new poll
 */
@JsonClass(generateAdapter = true)
@Keep
data class CreatePollResponseJson(
    val poll: PollJson
)
