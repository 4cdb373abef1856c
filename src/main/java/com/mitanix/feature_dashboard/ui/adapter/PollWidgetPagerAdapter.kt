/*
 * Pages through a list of polls and binds each page to its own PollItemViewModel, requested from
 * Koin with the poll passed in a bundle under "pollItem". Each bind builds a fresh
 * PollAnswerAdapter on a shared view pool. It then observes the view model's poll, answers and
 * message streams. The question and answer type go into the answer adapter, the answer list also
 * sets the send controls, and messages go out to the widget listener. Observer removals are kept
 * per holder so they can be cleared on rebind and on recycle.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_poll.domain.entity.Poll
import com.mitanix.component_poll.domain.entity.PollAnswer
import com.mitanix.component_poll.domain.entity.PollAnswerType
import com.mitanix.component_poll.ui.viewmodel.PollItemViewModel
import com.mitanix.feature_dashboard.R

import java.io.Serializable

import org.jetbrains.anko.find
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * outerRecycledViewPool is given to every page's inner RecyclerView, so answer rows can be reused
 * across pages.
 */
internal class PollWidgetPagerAdapter(
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetPagerAdapter<Serializable, PollWidgetPagerAdapter.PollWidgetPagerViewHolder>() {

    internal class PollWidgetPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val pollLayout: LinearLayout = view.find(R.id.pollLayout)
        val recyclerViewPolls: RecyclerView = view.find(R.id.recyclerViewPolls)
        val txtPollQuestion: TextView = view.find(R.id.txtPollQuestion)
        val txtSendMessage: TextView = view.find(R.id.txtSendMessage)
        val btnSend: Button = view.find(R.id.btnSend)
        /**
         * Holds the removal actions for the observers registered by the last bind; removeObservers
         * is called with it on rebind and on recycle.
         */
        val observerRemovals = mutableListOf<() -> Unit>()
    }

    /**
     * Reading value forces the Lazy, so the view model is created on first use rather than when
     * inject is called.
     */
    private fun Lazy<PollItemViewModel>.resolveViewModel(): PollItemViewModel {
        return value
    }

    private fun onSendClicked(viewModelLazy: Lazy<PollItemViewModel>, view: View) {
        viewModelLazy.resolveViewModel().sendAnswers()
    }

    /**
     * A null poll sets a null question and leaves the answer type unchanged. The cast depends on
     * onBindViewHolder installing a PollAnswerAdapter before the observers fire.
     */
    private fun bindPollQuestion(holder: PollWidgetPagerViewHolder, pollItem: Poll?) {
        holder.txtPollQuestion.text = pollItem?.question
        pollItem?.options?.let { pollAnswerType: PollAnswerType ->
            (holder.recyclerViewPolls.adapter as PollAnswerAdapter).pollAnswerType = pollAnswerType
        }
    }

    private fun updatePollAnswers(holder: PollWidgetPagerViewHolder, list: List<PollAnswer>?) {
        list?.let { pollAnswerList -> (holder.recyclerViewPolls.adapter as PollAnswerAdapter).pollAnswerList = pollAnswerList }
        val isVoted: Boolean = list?.any { pollAnswer -> pollAnswer.isVoted } ?: false
        // Results are available once every answer carries a percentage
        val isSolved: Boolean = list?.all { pollAnswer -> pollAnswer.answerPercentage != null } ?: false
        // Voted with no results shows the send button, voted with results hides it, and neither
        // hides it. An empty list counts as solved, because all is true on empty, so both views
        // show; a null list hides both.
        holder.btnSend.setVisibleOrGone(isVoted xor isSolved)
        holder.txtSendMessage.setVisibleOrGone(isSolved)
    }

    private fun showErrorResId(holder: PollWidgetPagerViewHolder, messageResId: Int) {
        onActionClickListener.onErrorAppeared(holder.itemView.context.getString(messageResId))
    }

    private fun showErrorMessage(message: String) {
        onActionClickListener.onErrorAppeared(message)
    }

    override fun getItemCount(): Int {
        // A null data list means no pages.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: PollWidgetPagerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each bind creates a new Lazy, with its own injection parameters, for the poll at this
        // position. getOrNull passes null when the position is past the end of data.
        val viewModelLazy: Lazy<PollItemViewModel> = inject(parameters = {
            parametersOf(
                bundleOf("pollItem" to data?.getOrNull(position))
            )
        })
        holder.recyclerViewPolls.apply {
            setRecycledViewPool(outerRecycledViewPool)
            // The answer adapter is replaced on every bind, and answer taps go to selectAnswer on
            // this bind's view model.
            adapter = PollAnswerAdapter {
                viewModelLazy.resolveViewModel().selectAnswer(it)
            }
        }
        // The previous bind's observers are removed before this bind's are added, so a rebound
        // holder receives updates from its current view model alone.
        removeObservers(holder.observerRemovals)
        // observeForever is not tied to any lifecycle, so these observers stay active until
        // removeObservers runs on the holder's list.
        viewModelLazy.resolveViewModel().pollItem.observeForever(holder.observerRemovals) { pollItem ->
            bindPollQuestion(holder, pollItem)
        }
        viewModelLazy.resolveViewModel().pollAnswers.observeForever(holder.observerRemovals) { pollAnswers ->
            updatePollAnswers(holder, pollAnswers)
        }
        viewModelLazy.resolveViewModel().shortSnackMessageResId.observeForever(holder.observerRemovals) { messageResId ->
            showErrorResId(holder, messageResId)
        }
        viewModelLazy.resolveViewModel().shortSnackMessage.observeForever(holder.observerRemovals) { message ->
            showErrorMessage(message)
        }
        holder.btnSend.setOnClickListener { view ->
            onSendClicked(viewModelLazy, view)
        }
        holder.pollLayout.apply {
            // CHANGING animates size changes inside pollLayout, such as the send controls
            // appearing or disappearing, without animating the parent hierarchy.
            layoutTransition = LayoutTransition().apply {
                setAnimateParentHierarchy(false)
                enableTransitionType(LayoutTransition.CHANGING)
            }
        }
        holder.itemView.apply {
            // The callback is stored by position, so a later bind at the same position replaces
            // it. It re-lays out pollLayout when a page change event arrives.
            onPageChangeListenerMap[position] = {
                holder.pollLayout.requestLayout()
            }
        }
    }

    override fun onViewRecycled(holder: PollWidgetPagerViewHolder) {
        super.onViewRecycled(holder)
        // Observers are cleared on recycle so a pooled holder gets no updates until it is bound
        // again.
        removeObservers(holder.observerRemovals)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollWidgetPagerViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_poll, parent, false)
        return PollWidgetPagerViewHolder(view)
    }
}
