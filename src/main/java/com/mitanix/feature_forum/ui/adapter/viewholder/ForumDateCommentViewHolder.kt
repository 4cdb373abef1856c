/*
 * Shows a date header row in a comment list, inflating its own layout and turning a date into a
 * relative label or a formatted one.
 */
package com.mitanix.feature_forum.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.device.extension.getFormattedDateWithYear
import com.mitanix.base.device.extension.isThisYear
import com.mitanix.base.device.extension.isToday
import com.mitanix.base.device.extension.isYesterday
import com.mitanix.feature_forum.R
import org.joda.time.DateTime

class ForumDateCommentViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): ForumDateCommentViewHolder = ForumDateCommentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_forum_comment_date_item, parent, false)
        )
    }

    private val dateView: TextView = view.findViewById(R.id.textViewDate)

    fun bind(dateTime: DateTime?) {
        // The order of the cases matters, because today and yesterday also fall in the current
        // year and would otherwise be shown as plain dates. For example, a date from this year
        // that is neither today nor yesterday uses getFormattedDate, and a date from an earlier
        // year uses getFormattedDateWithYear. A null date clears the text.
        dateView.text = when {
            dateTime == null -> null
            dateTime.isToday() -> dateView.context.getString(R.string.global_label_today)
            dateTime.isYesterday() -> dateView.context.getString(R.string.global_label_yesterday)
            else -> when (dateTime.isThisYear()) {
                true -> dateTime.getFormattedDate()
                false -> dateTime.getFormattedDateWithYear()
            }
        }
    }

}
