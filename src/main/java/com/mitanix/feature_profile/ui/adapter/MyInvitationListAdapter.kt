/*
 * Shows Invitation rows through the base app's diffing list adapter. getItemViewType gives the
 * last position the extra row layout, onCreateViewHolder inflates the layout matching the type,
 * and InvitationViewHolder fills in the title and start time. DiffCallback matches rows by id and
 * compares contents with equals, so only changed invitations rebind.
 */
package com.mitanix.feature_profile.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.adapter.BaseViewHolder
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_profile.R

/**
 * The signed-in user's invitations: title and start per row, with the loading row of the list at
 * the end.
 */
class MyInvitationListAdapter : BaseSwpDiffListAdapter<Invitation>(DiffCallback) {

    override var sharedElementsIds: List<Int>? = listOf(R.id.txtTitle, R.id.txtSubtitle)

    override fun getItemViewType(position: Int): Int =
        when {
            // Only the last position gets the extra row. E.g. with itemCount 4, position 3 is the
            // extra row and positions 0 to 2 are invitations.
            itemCount == position + 1 -> R.layout.list_item_view_extra
            else -> R.layout.my_invitation_list_item_view
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Invitation> =
        when (viewType) {
            // The view type is the layout id itself, so it goes straight to inflateLayout.
            R.layout.my_invitation_list_item_view -> InvitationViewHolder(parent.inflateLayout(viewType))
            R.layout.list_item_view_extra -> ExtraBottomProgressViewHolder(parent.inflateLayout(viewType))
            else -> throw Throwable("unknown viewType")
        }

    inner class InvitationViewHolder(view: View) : BaseViewHolder<Invitation>(view) {

        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val subtitleView: TextView = view.findViewById(R.id.txtSubtitle)

        override fun bind(data: Invitation) {
            // titleGenerated is used whenever it is non-null, even if it is empty, and name is
            // only the fallback.
            titleView.text = data.titleGenerated ?: data.name
            // A missing interval or start sets null text, which leaves the subtitle blank.
            subtitleView.text = data.dateInterval?.start?.getFormattedDateWithTime()
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Invitation>() {
        override fun areItemsTheSame(oldItem: Invitation, newItem: Invitation) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Invitation, newItem: Invitation) =
            oldItem == newItem
    }
}
