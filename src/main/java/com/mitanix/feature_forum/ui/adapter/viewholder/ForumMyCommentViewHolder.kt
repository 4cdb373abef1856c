/*
 * Shows a comment written by the current user in its own layout: the comment's text, and a
 * progress bar while sending is still going on.
 */
package com.mitanix.feature_forum.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem

class ForumMyCommentViewHolder(val view: View, private val clickOnRetrySending: (forumComment: ForumComment) -> Unit) :
    RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Inflates the own-comment layout without attaching it to the parent, so RecyclerView can
         * add it.
         */
        fun create(parent: ViewGroup, clickOnRetrySending: (forumComment: ForumComment) -> Unit): ForumMyCommentViewHolder = ForumMyCommentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_forum_comment_my_item, parent, false), clickOnRetrySending
        )
    }

    private val contentView: TextView = view.findViewById(R.id.txtContent)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    private val retrySendingView: TextView = view.findViewById(R.id.txtRetrySending)

    fun bind(item: ForumCommentListItem) {
        val comment = item.comment
        // A null comment clears the text.
        contentView.text = comment?.content
        // The progress bar is visible only while sendInProgress is true and is otherwise gone, so
        // it takes up no room.
        progressBar.setVisibleOrGone(item.sendInProgress)
    }

}
