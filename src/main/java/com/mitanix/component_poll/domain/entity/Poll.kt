/*
 * Holds one poll as a serializable value: its answers, flags, totals and date strings, with every
 * field but id nullable.
 */
package com.mitanix.component_poll.domain.entity

import java.io.Serializable

/**
 * Generated equals compares all sixteen fields.
 */
data class Poll(
    val answers: List<PollAnswer>?,
    val answersTotal: Int?,
    val canModify: Boolean?,
    val company: String?,
    val id: Long,
    val isExpired: Boolean?,
    val isValid: Boolean?,
    val isVoted: Boolean?,
    val keepResultsForMyself: Boolean?,
    val options: PollAnswerType?,
    val question: String?,
    val totalPollsByQuestion: Int?,
    val type: String?,
    val validFrom: String?,
    val validTo: String?,
    val voteDate: String?
) : Serializable
