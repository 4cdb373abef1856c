/*
 * Fetches polls from the Koin repository and builds a PollItemViewModel from a Bundle that holds
 * the first poll. It then checks the single-choice answer selection, the sent vote with its
 * percentages, and the refusal of a second vote. pollAnswers is observed forever so the view model
 * keeps it up to date while the test reads it.
 */
package com.mitanix.component_poll

import android.os.Bundle
import com.mitanix.component_poll.data.repository.PollListDashboardRepository
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The poll item's rules (the component under the dashboard's poll widget): answer choice, vote, result, second vote. */
class PollJobsTest : AppJobTest() {

    private fun openPoll(): PollItemViewModel {
        val polls = GlobalContext.get().get<PollListDashboardRepository>()
        polls.autoFetch()
        idleUntil { polls.list.value?.isNotEmpty() == true }
        val poll: Poll = polls.list.value!!.first()
        // The poll is passed serialized under the "pollItem" key.
        return PollItemViewModel(Bundle().apply { putSerializable("pollItem", poll) })
            .also { it.pollAnswers.observeForever { } }
    }

    /**
     * Ids of the answers currently marked as chosen.
     */
    private fun PollItemViewModel.voted() = pollAnswers.value!!.filter { it.isVoted }.map { it.id }

    @Test
    fun singleChoiceVoteShowsTheResultAndRefusesASecondVote() {
        signIn("jana.novak@acme.example")
        val viewModel = openPoll()
        idleUntil { viewModel.pollAnswers.value != null }

        viewModel.selectAnswer(1)
        idleUntil { viewModel.voted() == listOf(1L) }
        // Single choice: choosing answer 2 replaces answer 1, choosing it again clears it, and a
        // third time chooses it again.
        viewModel.selectAnswer(2)
        idleUntil { viewModel.voted() == listOf(2L) }
        viewModel.selectAnswer(2)
        idleUntil { viewModel.voted().isEmpty() }
        viewModel.selectAnswer(2)
        idleUntil { viewModel.voted() == listOf(2L) }

        viewModel.sendAnswers()
        idleUntil { viewModel.pollItem.value?.isVoted == true }
        // After the vote, answer 2 holds every vote, so the percentages read 0 and 100 and both
        // answers show their result.
        assertEquals(listOf(0, 100), viewModel.pollAnswers.value!!.map { it.answerPercentage })
        assertEquals(listOf(true, true), viewModel.pollAnswers.value!!.map { it.showResult })

        viewModel.sendAnswers()
        idleUntil { viewModel.shortSnackMessage.value != null }
        // A second send is refused with a snack message instead of a second vote.
        assertEquals("You have already voted", viewModel.shortSnackMessage.value)
    }
}
