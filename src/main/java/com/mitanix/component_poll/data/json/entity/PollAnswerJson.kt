/*
 * Moshi JSON model of a poll answer; id and question_id are required, and is_voted defaults to
 * false.
 */
package com.mitanix.component_poll.data.json.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PollAnswerJson constructor(
        val id: Long,
        val answer: String? = null,
        val total_polls_by_answer: Int? = null,
        val is_voted: Boolean = false,
        val question_id: Long
)
