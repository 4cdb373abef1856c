/*
 * Builds a domain Poll from its JSON form by copying most fields directly, mapping each nested
 * answer through PollAnswerMapper and turning the options string into a PollAnswerType; the
 * dashboard repository calls fromJson for each fetched poll.
 */
package com.mitanix.component_poll.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_poll.data.json.entity.PollJson
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.domain.entity.PollAnswerType

object PollMapper : BaseMapper<Poll,PollJson> {
    override fun fromJson(json: PollJson): Poll {
        // A null answers list stays null here instead of becoming an empty list.
        return Poll(
            answers = json.answers?.map { PollAnswerMapper.fromJson(it) },
            answersTotal = json.answers_total,
            canModify = json.can_modify,
            company = json.company,
            id = json.id,
            isExpired = json.is_expired,
            isValid = json.is_valid,
            isVoted = json.is_voted,
            keepResultsForMyself = json.keep_results_for_myself,
            // Unknown or missing option names fall back to a single-answer poll
            options = PollAnswerType.values().firstOrNull{it.name == json.options?.uppercase()}?.let {
                // valueOf cannot throw here, since firstOrNull has already found a constant with
                // this exact name; for example "single" uppercases to "SINGLE" and gives SINGLE,
                // while null options match nothing and take the fallback.
                json.options?.uppercase()?.let { name -> PollAnswerType.valueOf(name) }
            }?: PollAnswerType.SINGLE,
            question = json.question,
            totalPollsByQuestion = json.total_polls_by_question,
            type = json.type,
            validFrom = json.valid_from,
            validTo = json.valid_to,
            voteDate = json.vote_date

        )
    }

    override fun toJson(entity: Poll): PollJson {
        TODO()
    }
}
