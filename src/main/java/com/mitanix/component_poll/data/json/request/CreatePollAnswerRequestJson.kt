package com.mitanix.component_poll.data.json.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Request Data Model to create a poll answer.
 *
 * @property answers_id The ID's of the poll's answers
 */
@JsonClass(generateAdapter = true)
@Keep
data class CreatePollAnswerRequestJson(
    val answers_id: List<Long>
)
