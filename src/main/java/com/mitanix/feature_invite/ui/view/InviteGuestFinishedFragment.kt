/*
 * Lists the guests of a sent invitation and starts the calendar intents its view model emits.
 * onViewCreated installs a selectable GuestAdapter, then observes the view model's guestList and
 * addToCalendarEvent against the view lifecycle, so neither observer outlives the view.
 */
package com.mitanix.feature_invite.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.mitanix.baseapp.domain.utils.setBottomlessDividerItemDecoration
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.databinding.InviteGuestFinishedFragmentBinding
import com.mitanix.feature_invite.ui.adapter.GuestAdapter
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel

class InviteGuestFinishedFragment : BaseSwpFragment<InviteGuestFinishedFragmentBinding, InviteGuestFinishedViewModel>(
    InviteGuestFinishedViewModel::class, R.layout.invite_guest_finished_fragment
) {
    override val analyticsScreenName: String = "Invitation_InvitationSent"

    private fun populateGuestList(list: List<Guest>?) {
        (binding.recyclerViewContacts.adapter as GuestAdapter).submitList(viewModel.guestList.value)
    }

    private fun launchCalendarEvent(intent: Intent) {
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers are registered, because populateGuestList casts the current
        // adapter to GuestAdapter.
        binding.recyclerViewContacts.adapter = GuestAdapter(isSelectable = true)
        if (viewModel.isSlGreenVisualStyle) {
            // The divider decoration is added only in the alternate visual style the view model
            // reports.
            binding.recyclerViewContacts.setBottomlessDividerItemDecoration()
        }
        viewModel.guestList.observe(viewLifecycleOwner) { list ->
            populateGuestList(list)
        }
        viewModel.addToCalendarEvent.observe(viewLifecycleOwner) {
            // Each emitted intent is handed to startActivity as is.
            launchCalendarEvent(it)
        }
    }
}
