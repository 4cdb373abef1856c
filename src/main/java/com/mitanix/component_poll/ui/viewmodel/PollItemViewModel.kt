/*
 * Holds one poll, read from the fragment arguments, and its answers in two LiveData values for the
 * screen. Answer percentages are filled in only once the poll is voted or expired. selectAnswer
 * toggles choices on copied answers. sendAnswers submits the chosen ids and feeds the returned
 * poll back through applyUpdatedPoll.
 */
package com.mitanix.component_poll.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_poll.R
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.domain.entity.PollAnswer
import com.mitanix.component_poll.domain.entity.PollAnswerType
import com.mitanix.component_poll.domain.usecase.SendPollUseCase
import org.koin.core.component.inject

internal class PollItemViewModel(arguments: Bundle) : BaseFragmentViewModel() {

    private val sendPollUseCase: SendPollUseCase by inject()

    val pollItem: MutableLiveData<Poll>
    val pollAnswers = MutableLiveData<List<PollAnswer>>()

    init {
        // If the "pollItem" argument is missing or not a Poll, pollItem stays empty and
        // pollAnswers is never set.
        pollItem = MutableLiveData<Poll>().apply {
            (arguments.getSerializable("pollItem") as? Poll)?.let { poll ->
                 this.postValue(poll)
                 poll.answers?.let { answers ->
                     if(poll.isVoted == true || poll.isExpired == true)
                        updateAnswerPercentages(poll, answers)
                     pollAnswers.postValue(answers)
                 }


            }
        }
    }

    internal fun applyUpdatedPoll(updatedPoll: Poll) {
        // When the updated poll has no answers, neither pollItem nor pollAnswers changes.
        updatedPoll.answers?.let {
            updateAnswerPercentages(updatedPoll, it)
            pollItem.postValue(updatedPoll)
            pollAnswers.postValue(it)
        }
    }

    private fun updateAnswerPercentages(poll: Poll, pollAnswerList: List<PollAnswer>) {
        // Null counts add 0. For counts 1 and 2, the sum is 3, giving 33 and 66; truncation means
        // the total can fall short of 100. With a sum of 0, 0f/0 is NaN and toInt gives 0.
        val sum = pollAnswerList.sumBy { it.totalPollsByAnswer ?: 0 }
        for (answer in pollAnswerList) {
            // With duplicate ids, the first matching answer's count is used.
            val entityItem = pollAnswerList.first { answer.id == it.id }
            answer.answerPercentage = entityItem.totalPollsByAnswer?.toFloat()?.let {
                ((it / sum) * 100).toInt()
            } ?: 0
            answer.showResult = poll.keepResultsForMyself != true
        }
    }

    fun selectAnswer(answerId: Long) {
        // Works on copies so the list held in pollAnswers is not changed before the post.
        pollAnswers.value?.toMutableList()?.map { it.copy() }?.let {
            // In single mode, other answers are cleared first; tapping the chosen answer again
            // unselects it. An id not in the list makes first throw.
            if (pollItem.value?.options == PollAnswerType.SINGLE)
                it.forEach { pollAnswer -> if (pollAnswer.id != answerId) pollAnswer.isVoted = false }
            it.first { it.id == answerId }.apply {
                this.isVoted = !this.isVoted
            }
            pollAnswers.postValue(it)
        }
    }

    /**
     * Sends an empty id list when nothing is selected; a missing poll or answers shows the generic
     * error.
     */
    fun sendAnswers() {
        val pollId = pollItem.value?.id
        val answerIds = pollAnswers.value?.filter { it.isVoted }?.map { it.id }
        safeLet(pollId, answerIds) {
                id, ids ->
            sendPollUseCase.launch(SendPollUseCase.Input(id, ids)) { result ->
                when (result) {
                    is SendPollUseCase.Result.Success -> {
                        applyUpdatedPoll(result.updatedPoll)
                    }
                    is SendPollUseCase.Result.Error -> shortSnackMessage.postValue(result.exception.message)
                    is SendPollUseCase.Result.ConnectionFailed -> shortSnackMessageResId.postValue(R.string.global_error_checkConnection)
                }
            }
        } ?: run { shortSnackMessageResId.postValue(R.string.global_label_error) }


    }
}
