/*
 * Shows the user's invitations in a list with an optional toolbar, plus a bottom sheet of actions
 * for the selected invitation. Item clicks in the adapter go to the view model. Each
 * bottomSheetVisible emission makes the fragment rework the sheet's rows from the view model's
 * selectedInvitationItem. The rows built in createBottomSheetDialog each call a matching view
 * model action, and deletion is first confirmed in a second dialog.
 */
package com.mitanix.feature_profile.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_invite.domain.entity.GuestStatusType
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.MyInvitationListFragmentBinding
import com.mitanix.feature_profile.ui.adapter.MyInvitationListAdapter
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel

class MyInvitationListFragment : BaseSwpListToolbarFragment<MyInvitationListFragmentBinding, MyInvitationListViewModel, Invitation>(
        MyInvitationListViewModel::class,
        R.layout.my_invitation_list_fragment
    ) {

    override val analyticsScreenName: String? = null

    override val toolbarTitleResId: Int = R.string.profile_label_invitations

    /**
     * Read lazily from the fragment arguments; when the arguments or the key are missing, the
     * toolbar is shown.
     */
    override val showToolbar: Boolean by lazy {
        arguments?.getBoolean("showToolbar", true) ?: true
    }

    /**
     * Lazy, so the click listener reaches viewModel only once the adapter is first used.
     */
    override val listAdapter: MyInvitationListAdapter by lazy {
        MyInvitationListAdapter().apply {
            setOnItemTranslateClickListener { invitation, transitionName, position, extras ->
                viewModel.onItemClick(invitation, transitionName, position, extras)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }


   private fun setupObservers(){
        // The emitted value is ignored; each emission rereads the selected item. A missing first
        // guest falls back to SCHEDULED, so an invitation with no guests offers Edit and Resend
        // rather than Show.
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner, {
            updateActionVisibility(
                viewModel.selectedInvitationItem?.invitation?.dateInterval?.end != null,
                viewModel.selectedInvitationItem?.invitation?.guests?.firstOrNull()?.status
                    ?: GuestStatusType.SCHEDULED
            )
        })
    }

    /**
     * The Edit, Resend and Delete rows are enabled only when the selected invitation has an end
     * date. Only TextView rows are changed, and nothing happens while bottomSheetDialog is null.
     */
    private fun updateActionVisibility(isEditEnabled: Boolean, status: GuestStatusType) {
        listOf(
            R.id.txtEditInvitation,
            R.id.txtResendInvitation,
            R.id.txtDeleteInvitation
        ).forEach { rtId ->
            bottomSheetDialog?.findViewById<View?>(rtId)?.apply {
                if (this is TextView) {
                    isEnabled = isEditEnabled
                    isClickable = isEditEnabled
                    isFocusable = isEditEnabled
                }
            }
        }

        // Editing is offered only for scheduled single-day invitations whose end is not yet reached
        bottomSheetDialog?.findViewById<View?>(R.id.txtEditInvitation)?.apply {
            // A missing end counts as not yet reached, but isEditEnabled is then false, so the row
            // shows disabled. A null isSelectedItemMultiDayPass hides the row, since null == false
            // is false.
            if (this is TextView) setVisibleOrGone((viewModel.isSelectedItemMultiDayPass==false) and (status == GuestStatusType.SCHEDULED)
                    and (viewModel.selectedInvitationItem?.invitation?.dateInterval?.end?.isAfterNow ?: true))
        }
        // Resend and Show use opposite status tests, so exactly one of them is visible for any
        // status.
        bottomSheetDialog?.findViewById<View?>(R.id.txtResendInvitation)?.apply {
            if (this is TextView) setVisibleOrGone(status == GuestStatusType.SCHEDULED)
        }
        bottomSheetDialog?.findViewById<View?>(R.id.txtShowInvitation)?.apply {
            if (this is TextView) setVisibleOrGone(status != GuestStatusType.SCHEDULED)
        }
    }

    override val showOfflineScreenBottomPadding
        get() = true

    override fun createBottomSheetDialog(): BottomSheetDialog {
        return requireActivity().createBottomSheet(
            layoutInflater.inflate(R.layout.layout_bottom_sheet_my_invitations, null)
        ).apply {
            // Each !! requires the sheet layout to contain the row id, otherwise building the
            // sheet throws.
            findViewById<View>(R.id.txtEditInvitation)!!.setOnClickListener {
                viewModel.onEditInvitationClicked()
            }
            findViewById<View>(R.id.txtResendInvitation)!!.setOnClickListener {
                viewModel.onResendInvitationClicked()
            }
            findViewById<View>(R.id.txtShowInvitation)!!.setOnClickListener {
                viewModel.onShowInvitationClicked()
            }
            findViewById<View>(R.id.txtDeleteInvitation)!!.setOnClickListener {
                // Only the OK button of this confirmation calls onDeleteInvitationClicked; the No
                // button's action does nothing.
                requireActivity().createBottomSheetDialog(
                    getString(R.string.invitations_guests_action_removeFromInvitation),
                    null,
                    true,
                    animationResId = R.raw.lottie_delete_anim,
                    positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_delete) {
                        viewModel.onDeleteInvitationClicked()
                    },
                    negativeButton = Triple(getString(R.string.global_action_no), R.drawable.ic_close) {  }
                ).show()
            }
        }
    }
}
