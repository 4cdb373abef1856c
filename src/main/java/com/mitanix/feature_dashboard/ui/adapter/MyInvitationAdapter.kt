/*
 * Shows the user's invitations in a diff-based list, each row with the generated title and the
 * start date. The click callback passed to the constructor is exposed as onItemClickListener for
 * the base adapter. DiffCallback lets list updates change only the rows whose invitations changed.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_dashboard.R
import org.joda.time.DateTime

internal class MyInvitationAdapter(
    onMyInvitationClicked: ((Invitation) -> Unit)? = null
) : BaseSwpDiffListAdapter<Invitation>(DiffCallback) {

    override var onItemClickListener = onMyInvitationClicked

    /**
     * The count comes from currentList, the list last applied by the diffing base adapter.
     */
    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyInvitationViewHolder {
        return MyInvitationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_invitation, parent, false)
        )
    }

    object DiffCallback : DiffUtil.ItemCallback<Invitation>() {

        /**
         * Matching on id keeps an edited invitation in the same row, so it is updated in place and
         * not removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: Invitation, newItem: Invitation): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Whole-object equality decides whether an already matched row must be bound again.
         */
        override fun areContentsTheSame(oldItem: Invitation, newItem: Invitation): Boolean {
            return oldItem == newItem
        }
    }

    inner class MyInvitationViewHolder(view: View) : BaseViewHolder<Invitation>(view) {

        private val invitationNameText: TextView = view.findViewById(R.id.txtInvitationName)
        private val dateFromText: TextView = view.findViewById(R.id.txtDateFrom)

        override fun bind(data: Invitation) {
            invitationNameText.text = data.titleGenerated
            // Only the calendar date of the interval start is kept, and it is put on the current
            // time of day. For example, a start on 3 May at 09:00 bound at 14:20 shows 3 May with
            // 14:20. A missing interval or start gives null, which clears the text.
            val dateTime = data.dateInterval?.start?.toLocalDate()
                ?.let { DateTime.now().withDate(it) }
                ?.getFormattedDateWithTime()
            dateFromText.text = dateTime
        }
    }
}
