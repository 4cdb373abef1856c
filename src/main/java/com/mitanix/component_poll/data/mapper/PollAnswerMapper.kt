/*
 * Converts a poll answer from its JSON form into the domain PollAnswer by copying each field, from
 * snake_case JSON names to camelCase properties; PollMapper calls it for each answer of a poll.
 */
package com.mitanix.component_poll.data.mapper

import com.mitanix.base.data.BaseMapper
import com.mitanix.component_poll.data.json.entity.PollAnswerJson
import com.mitanix.component_poll.domain.entity.PollAnswer

object PollAnswerMapper : BaseMapper<PollAnswer,PollAnswerJson> {
    override fun fromJson(json: PollAnswerJson): PollAnswer {
        return PollAnswer(
            answer = json.answer,
            id = json.id,
            questionId = json.question_id,
            totalPollsByAnswer = json.total_polls_by_answer,
            isVoted = json.is_voted
        )
    }

    override fun toJson(entity: PollAnswer): PollAnswerJson {
        TODO()
    }
}
