/*
 * Shows a single list that mixes comment rows and date separator rows in a RecyclerView. Each item
 * picks its layout resource from whichever field is set, and that resource id doubles as the view
 * type. onCreateViewHolder and onBindViewHolder both switch on that id to choose and cast the
 * holder. Assigning data hands the old and new lists to autoNotify to refresh the visible rows.
 */
package com.mitanix.feature_forum.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.ui.view.BaseDiffUtilAdapter
import com.mitanix.component_forum.domain.entity.ForumComment
import com.mitanix.feature_forum.R
import com.mitanix.feature_forum.domain.entity.ForumCommentListItem
import com.mitanix.feature_forum.ui.adapter.viewholder.ForumDateCommentViewHolder
import com.mitanix.feature_forum.ui.adapter.viewholder.ForumOtherCommentViewHolder
import kotlin.properties.Delegates

class ForumCommentAdapter(
    private val clickOnAuthor: (ForumComment) -> Unit,
    private val clickOnRetrySending: (ForumComment) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BaseDiffUtilAdapter {

    /**
     * Each assignment passes both lists and a row-matching lambda to autoNotify; rows match when
     * their comments are equal or their date values are equal.
     */
    var data: List<ForumCommentListItem> by Delegates.observable(listOf()) { _, old, new ->
        autoNotify(old, new) { o, n -> o.comment == n.comment || o.dateTime == n.dateTime }
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Comment wins over date. An item with a comment whose isMy is true maps to the "my" layout,
     * and any other comment maps to the "other" layout. An item with only a dateTime maps to the
     * date layout, and an item with neither throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when {
            item.comment != null -> {
                when (item.comment.isMy) {
                    true -> R.layout.view_forum_comment_my_item
                    else -> R.layout.view_forum_comment_other_item
                }
            }

            item.dateTime != null -> R.layout.view_forum_comment_date_item

            else -> throw IllegalArgumentException("unknown type")
        }
    }

    /**
     * The view type is derived again from position, so each cast matches the holder created for
     * that same type. Date rows receive only their dateTime, not the whole item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.view_forum_comment_my_item -> (holder as ForumOtherCommentViewHolder).bind(data[position])
            R.layout.view_forum_comment_other_item -> (holder as ForumOtherCommentViewHolder).bind(data[position])
            R.layout.view_forum_comment_date_item -> (holder as ForumDateCommentViewHolder).bind(data[position].dateTime)
        }
    }

    /**
     * viewType is always one of the layout ids returned by getItemViewType. Both comment layouts
     * are built by the same holder class with the author click callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_forum_comment_my_item -> ForumOtherCommentViewHolder.create(parent, clickOnAuthor)
            R.layout.view_forum_comment_other_item -> ForumOtherCommentViewHolder.create(parent, clickOnAuthor)
            R.layout.view_forum_comment_date_item -> ForumDateCommentViewHolder.create(parent)

            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }
}
