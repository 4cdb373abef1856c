/*
 * Shows the answer rows of one poll in a RecyclerView and passes a tap on an open answer to
 * onClickAnswer as the answer id. Each bind sets the text and card colours from isVoted and
 * showResult, then picks a state icon from pollAnswerType. It then either shows the percentage bar
 * and disables taps when answerPercentage is present, or hides the bar and enables voting. Only
 * the pollAnswerList setter triggers a rebind, so the owner has to set pollAnswerType before the
 * list.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.component_poll.domain.entity.PollAnswer
import com.mitanix.component_poll.domain.entity.PollAnswerType
import com.mitanix.component_poll.domain.entity.PollAnswerType.MULTIPLE
import com.mitanix.component_poll.domain.entity.PollAnswerType.SINGLE
import com.mitanix.feature_dashboard.R
import com.skydoves.progressview.ProgressView

import org.jetbrains.anko.dimen
import org.jetbrains.anko.find
import org.jetbrains.anko.textColorResource

internal class PollAnswerAdapter(
    private val onClickAnswer: (answerId: Long) -> Unit
) : RecyclerView.Adapter<PollAnswerAdapter.PollAnswerViewHolder>() {

    internal class PollAnswerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imgAnswerState: ImageView = view.find(R.id.imgAnswerState)
        val cardView: MaterialCardView = view.find(R.id.cardPoll)
        val progressView: ProgressView = view.find(R.id.progressPollAnswer)
        val answerTextView: TextView = view.find(R.id.txtPollAnswer)
        val answerPercentageTextView: TextView = view.find(R.id.txtPollAnswerPercentage)
    }

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged with no diffing, so all
     * rows redraw even when only one answer changed.
     */
    var pollAnswerList: List<PollAnswer> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Changing this does not notify the adapter, so rows already bound keep their old icons until
     * the next list assignment or rebind.
     */
    var pollAnswerType: PollAnswerType = SINGLE

    private fun updateAnswerState(holder: PollAnswerViewHolder, pollAnswer: PollAnswer) {
        // Visibility is reset first because a reused holder may still be invisible from an unvoted
        // multiple-choice row that had results.
        holder.imgAnswerState.setVisible()
        val imageResourceId: Int = when (pollAnswerType) {
            SINGLE -> if (pollAnswer.isVoted) {
                R.drawable.ic_poll_single_selected
            } else {
                R.drawable.ic_poll_single_not_selected
            }
            MULTIPLE -> {
                when {
                    pollAnswer.isVoted -> {
                        R.drawable.ic_poll_multiple_selected
                    }
                    // An unvoted multiple-choice answer that already has results gets its icon
                    // hidden with setInvisible rather than setGone; the image id is still set
                    // below.
                    pollAnswer.answerPercentage != null -> {
                        holder.imgAnswerState.setInvisible()
                        R.drawable.ic_poll_multiple_not_selected
                    }
                    else -> {
                        R.drawable.ic_poll_multiple_not_selected
                    }
                }
            }
        }
        // The padding is the same on all four sides: dimen_20 for SINGLE and dimen_12 for
        // MULTIPLE, converted to pixels by Anko's dimen.
        holder.imgAnswerState.setPadding(
            holder.imgAnswerState.context.dimen(
                if (pollAnswerType == SINGLE) R.dimen.dimen_20 else R.dimen.dimen_12
            ),
            holder.imgAnswerState.context.dimen(
                if (pollAnswerType == SINGLE) R.dimen.dimen_20 else R.dimen.dimen_12
            ),
            holder.imgAnswerState.context.dimen(
                if (pollAnswerType == SINGLE) R.dimen.dimen_20 else R.dimen.dimen_12
            ),
            holder.imgAnswerState.context.dimen(
                if (pollAnswerType == SINGLE) R.dimen.dimen_20 else R.dimen.dimen_12
            ),
        )
        holder.imgAnswerState.setImageResource(imageResourceId)
    }

    private fun bindAnswerResult(holder: PollAnswerViewHolder, pollAnswer: PollAnswer) {
        // A non-null percentage closes the answer to voting. Whether or not showResult lets the
        // bar appear, the card stops accepting taps.
        pollAnswer.answerPercentage?.let { answerPercentage ->
            val progress: Int = answerPercentage.toInt()
            if (pollAnswer.showResult) {
                holder.answerPercentageTextView.setVisible()
                holder.answerPercentageTextView.text = progress.toString() + "%"
                holder.progressView.setVisible()
                // The bar's highlight uses color_primary_4 for the answer the user voted for and
                // color_signature for every other answer.
                holder.progressView.highlightView.color =
                    holder.progressView.context.getColorCompat(
                        if (pollAnswer.isVoted) R.color.color_primary_4 else R.color.color_signature
                    )
                holder.progressView.progress = progress.toFloat()
            } else {
                holder.answerPercentageTextView.setGone()
                holder.progressView.setGone()
            }
            holder.cardView.setOnClickListener(null)
            // setOnClickListener(null) leaves the view clickable, so clickability is switched off
            // explicitly. The else branch's setOnClickListener makes it clickable again when the
            // holder is reused for an open answer.
            holder.cardView.isClickable = false
        } ?: kotlin.run {
            // Answers without a percentage are still open for voting
            holder.answerPercentageTextView.setGone()
            holder.progressView.setGone()
            holder.cardView.setOnClickListener { onAnswerClicked(pollAnswer) }
        }
    }

    private fun onAnswerClicked(pollAnswer: PollAnswer) {
        onClickAnswer(pollAnswer.id)
    }

    override fun getItemCount(): Int {
        return pollAnswerList.size
    }

    override fun onBindViewHolder(holder: PollAnswerViewHolder, position: Int) {
        val answer: PollAnswer = pollAnswerList[position]
        holder.answerTextView.text = answer.answer
        // White text is used only for a voted answer whose results are hidden, against the dark
        // voted background set next. Once results show, the normal text colour returns.
        holder.answerTextView.textColorResource =
            if (answer.isVoted && !answer.showResult) R.color.color_white else R.color.color_text
        holder.cardView.setCardBackgroundColor(
            holder.cardView.context.getColorCompat(
                if (answer.isVoted) R.color.color_primary_1_dark else R.color.color_signature
            )
        )
        // The icon is set before the result binding. Each call touches different views, so each
        // row ends up fully reset no matter what it showed before.
        updateAnswerState(holder, answer)
        bindAnswerResult(holder, answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollAnswerViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_poll_answer, parent, false)
        return PollAnswerViewHolder(view)
    }
}
