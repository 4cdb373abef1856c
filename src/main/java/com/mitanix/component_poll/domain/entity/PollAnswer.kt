/*
 * Holds one answer option of a poll; its display state (vote mark, percentage, result visibility)
 * is mutable while its identity and counts are fixed.
 */
package com.mitanix.component_poll.domain.entity

import java.io.Serializable

data class PollAnswer(
    val answer: String? = null,
    val id: Long,
    val questionId: Long,
    val totalPollsByAnswer: Int? = null,
    var isVoted: Boolean = false,
    var answerPercentage: Int? = null,
    var showResult: Boolean = false
) : Serializable {

    // Equality ignores questionId and totalPollsByAnswer.
    override fun equals(other: Any?): Boolean =
        other is PollAnswer &&
            id == other.id &&
            answer == other.answer &&
            isVoted == other.isVoted &&
            answerPercentage == other.answerPercentage &&
            showResult == other.showResult
}
