/*
 * Shows a screen for composing, editing or only viewing a guest pass: a guest list, a choice of
 * reception and a date. onViewCreated installs the GuestAdapter, then setupObservers binds the
 * view model's LiveData to private render helpers, then setupListeners wires user input back to
 * the view model. The helpers take the fragment as a parameter and read shared state from the view
 * model, chiefly showOnlyMode, selectedReceptionUuid and isEditMode. Adding guests needs
 * READ_CONTACTS: when it is missing, the request's answer comes back through
 * onRequestPermissionsResult under the companion's request code.
 */
package com.mitanix.feature_invite.ui.view

import android.Manifest
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.kcrimi.tooltipdialog.ToolTipDialog
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.checkPermission
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.utils.createChipView
import com.mitanix.baseapp.domain.utils.setSpannableClickableText
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.baseapp.ui.view.view.materialdialog.OnDismissListener
import com.mitanix.component_invite.domain.entity.CompanySettingsAllAsVips
import com.mitanix.component_invite.domain.entity.Guest
import com.mitanix.component_invite.domain.entity.Invitation
import com.mitanix.component_invite.domain.entity.Reception
import com.mitanix.feature_invite.R
import com.mitanix.feature_invite.databinding.InviteGuestFragmentBinding
import com.mitanix.feature_invite.ui.adapter.GuestAdapter
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel
import kotlinx.android.synthetic.main.invite_guest_fragment.*

class InviteGuestFragment : BaseSwpToolbarFragment<InviteGuestFragmentBinding, InviteGuestViewModel>(InviteGuestViewModel::class, R.layout.invite_guest_fragment) {

    // Left null; screen names are reported instead from logCurrentScreen each time the app state
    // changes.
    override val analyticsScreenName: String? = null

    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.INVITATIONS
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
    override val showOfflineScreenBottomPadding: Boolean = true

    override val toolbarTitleResId: Int
        get() = R.string.invitations_guests_label_sendGuestPass

    override val onLoginClickedCallback: () -> Unit = {
        viewModel.onClickLogInNow()
    }

    override val onRequestVerificationClickedCallback: () -> Unit = {
        viewModel.onClickRequestVerification()
    }

    // Given to the adapter only outside show-only mode, so a read-only pass offers no way to
    // remove guests.
    private val onRemoveGuestClickedCallback: (Guest) -> Unit = { viewModel.removeGuest(it) }

    // The tooltip tip sits two thirds across the icon and two icon heights above its top; for an
    // icon at window (100, 400) that is 30 by 30, it points at (120, 340).
    private fun showHelpTooltip(imgHelpIcon: ImageView, fragmentGuest: InviteGuestFragment, view : View){
        val location = IntArray(2)
        imgHelpIcon.getLocationInWindow(location)
        ToolTipDialog(fragmentGuest.requireContext(), fragmentGuest.requireActivity(), R.style.Swp_TooltipDialogTheme)
            .title(fragmentGuest.getString(R.string.global_label_warning))
            .pointTo(location[0] + 2 * imgHelpIcon.width / 3, location[1] - 2 * imgHelpIcon.height)
            .content(fragmentGuest.getString(R.string.invitation_message_vip_only))
            .addPeekThroughView(imgHelpIcon)
            .show()
    }

    private fun setupListeners() {
        btnAddGuests.setOnClickListener { onAddGuestsClicked(this@InviteGuestFragment, it) }
        // The checked chip's tag carries the reception uuid that becomes the selection.
        chipGroupWhereTo.setOnCheckedChangeListener { chipGroupWhereTo, checkedId ->
            onReceptionChipChecked(this@InviteGuestFragment, chipGroupWhereTo, checkedId)
        }
    }

    // With the permission already held it navigates at once; otherwise the navigation waits for
    // onRequestPermissionsResult.
    private fun onAddGuestsClicked(guestFragment: InviteGuestFragment, view: View) = with(guestFragment) {
        when {
            requireContext().checkPermission(Manifest.permission.READ_CONTACTS) -> {
                viewModel.redirectToAddGuestFragment(listOf(btnAddGuests))
            }
            else -> requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), READ_CONTACTS_REQUEST_CODE)
        }
    }

    private fun onReceptionChipChecked(
        guestFragment: InviteGuestFragment,
        chipGroupWhereTo: ChipGroup,
        id: Int
    ) = with(guestFragment) {
        ((chipGroupWhereTo.findViewById<View>(id) as? Chip)?.tag as? String)?.let {
            // If the id resolves to no Chip or its tag is not a String, nothing is posted and the
            // previous selection stays.
            viewModel.selectedReceptionUuid.postValue(it)
        }
    }

    private fun updateReceptionChips(guestFragment: InviteGuestFragment, receptionList: List<Reception>?) {
        with(guestFragment) {
            chipGroupWhereTo.run {
                // Every emission rebuilds the chips from scratch, so a null list leaves the group
                // empty and the checked state must be restored below from selectedReceptionUuid.
                removeAllViews()
                receptionList?.forEach {
                    addView(createChipView(requireContext(), it.uuid, it.name))
                }
                // Check selected Chip
                receptionList?.firstOrNull { it.uuid == viewModel.selectedReceptionUuid.value }?.let { curSelectedReception ->
                    children.firstOrNull { it.tag == curSelectedReception.uuid }.also { chip ->
                        (chip as? Chip)?.isChecked = true
                    }
                }
                // In show-only mode every chip is made non-checkable so the reception cannot be
                // changed.
                children.forEach { chip ->
                    (chip as Chip).isCheckable = !viewModel.showOnlyMode
                }
            }
        }
    }

    // The title is chosen by priority: show-only mode wins over an existing invitation, which wins
    // over a new pass.
    private fun onEditModeChanged(guestFragment: InviteGuestFragment, invitation: Invitation?) {
        guestFragment.changeToolbarTitle(when {
            viewModel.showOnlyMode -> R.string.invitations_guests_label_showGuestPass
            invitation != null -> R.string.invitations_guests_label_editGuestPass
            else -> R.string.invitations_guests_label_sendGuestPass
        })
        // The contact icon is clickable only while isEditMode holds null; the cast relies on
        // onViewCreated having set a GuestAdapter before the observers run.
        with(guestFragment.recyclerViewGuests) {
            (adapter as GuestAdapter).isContactIconClickable = viewModel.isEditMode.value == null
        }
    }

    private fun updateDescription(guestFragment: InviteGuestFragment, invitationDescriptionRead: Boolean?) {
        // Only an explicit false counts as unread; null is handled like a description already
        // read.
        val isDescriptionNotRead = invitationDescriptionRead == false
        val userHasInvitePermission = guestFragment.viewModel.userInvitePermission
        when {
            isDescriptionNotRead && userHasInvitePermission -> with(guestFragment.txtDescription) {
                text = null // Clear the collapsed description while the dialog is shown
                // Both the OK button and dismissing the sheet call onClickDescriptionRead, so
                // either way of closing it marks the description as read.
                guestFragment.activity?.createBottomSheetDialog(
                null,
                guestFragment.getString(R.string.invitations_label_expandedDescription, BuildingConfig.invitationEmail),
                true,
                positiveButton = Triple(
                    guestFragment.getString(R.string.access_location_action_ok), R.drawable.ic_done
                ) { guestFragment.viewModel.onClickDescriptionRead() }
            )?.run {
                setOnDismissListener(object : OnDismissListener {
                    override fun onDismiss(dialogInterface: DialogInterface?) {
                        guestFragment.viewModel.onClickDescriptionRead()
                    }
                })
                show()
            }
            }
            else -> with(guestFragment.txtDescription) {
                // The collapsed text gets a "show more" link that swaps in the expanded text in
                // place; the CHANGING transition set on layoutDescription animates that change.
                setText(R.string.invitations_label_collapsedDescription)
                setSpannableClickableText(
                    guestFragment.getString(R.string.invitations_action_showMore)
                ) {
                    setText(guestFragment.getString(R.string.invitations_label_expandedDescription, BuildingConfig.invitationEmail))
                }
            }
        }
    }

    private fun showAllAsVipsDialog(
        guestFragment: InviteGuestFragment,
        companySettingsAllAsVips: CompanySettingsAllAsVips?
    ) {
        // A missing setting counts as disabled and a missing "seen" flag counts as seen, so the
        // dialog shows only when the flag is explicitly false.
        val allAsVipsEnabled = companySettingsAllAsVips?.value ?: false
        val isDialogAlreadySeen = guestFragment.viewModel.companySettingsAllAsVipsAlreadySeen.value ?: true
        val userHasInvitePermission = guestFragment.viewModel.userInvitePermission
        if (allAsVipsEnabled && !isDialogAlreadySeen && userHasInvitePermission) {
            guestFragment.requireContext().createDialog(
                null,
                guestFragment.getString(R.string.invitation_message_vip_only),
                false,
                positiveButton = Triple(guestFragment.getString(R.string.global_action_ok), R.drawable.ic_done) { dialog ->
                    guestFragment.viewModel.onClickAllAsVipsDialogSeen()
                    // The seen flag is recorded before dismissing, so the next
                    // companySettingsAllAsVips emission finds the dialog already seen.
                    dialog?.dismiss()
                }
            ).show()
        }
    }

    private fun logCurrentScreen(guestFragment: InviteGuestFragment, appState: AppState) {
        // Each auth state maps to one of three screen names; the when has no else, so a new
        // AuthState value will not compile until it is mapped here.
        guestFragment.firebaseAnalytics.setCurrentScreen(
            guestFragment.requireActivity(),
            when (appState.authState) {
                AuthState.DEFAULT, AuthState.ANONYMOUS -> "Invitation_NotLoggedIn"
                AuthState.MANUAL_VERIFICATION_WAITING, AuthState.NOT_VERIFIED, AuthState.MANUAL_VERIFICATION_REQUIRED -> "Invitation_NotVerified"
                AuthState.VERIFIED, AuthState.SIGNED_IN -> "Invitation_Create"
            },
            null
        )
    }

    private fun submitGuests(guestFragment: InviteGuestFragment, guestList: List<Guest>?) {
        with(guestFragment.recyclerViewGuests) {
            (adapter as GuestAdapter).submitList(guestList)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupObservers() = with(viewModel) {
        // The last two arguments are switched off in show-only mode, matching the read-only chips
        // and the absent remove button.
        datetimePicker.setDataSource(
            selectedDate,
            null,
            false,
            !showOnlyMode,
            !showOnlyMode
        )
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onViewCreated.
        guestList.observe(viewLifecycleOwner) { submitGuests(this@InviteGuestFragment, it) }
        receptionList.observe(viewLifecycleOwner) { updateReceptionChips(this@InviteGuestFragment, it) }
        isEditMode.observe(viewLifecycleOwner) { onEditModeChanged(this@InviteGuestFragment, it) }
        invitationDescriptionRead.observe(viewLifecycleOwner) { updateDescription(this@InviteGuestFragment, it) }
        companySettingsAllAsVips.observe(viewLifecycleOwner) {
            showAllAsVipsDialog(this@InviteGuestFragment, it)
        }
        appState.observe(viewLifecycleOwner) {
            logCurrentScreen(this@InviteGuestFragment, it)
        }
    }

    // Results for other request codes, and the empty results a cancelled request delivers, go to
    // the base class.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when {
            grantResults.isNotEmpty() && requestCode == READ_CONTACTS_REQUEST_CODE -> {
                viewModel.redirectToAddGuestFragment(listOf(btnAddGuests))
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupObservers, because submitGuests and onEditModeChanged
        // cast recyclerViewGuests.adapter to GuestAdapter.
        recyclerViewGuests.adapter = GuestAdapter(
            onCloseButtonClickListener = if (!viewModel.showOnlyMode) onRemoveGuestClickedCallback else null
        )
        setupObservers()
        setupListeners()
        with(layoutDescription) {
            // Animating CHANGING lets the description container resize smoothly when "show more"
            // expands the text.
            this.layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
        }
        with(imgHelpPopupBypass){
            this.setOnClickListener(){
                showHelpTooltip(this ,this@InviteGuestFragment, it)
            }

        }
    }

    companion object {
        /**
         * Passed to requestPermissions and matched again in onRequestPermissionsResult to
         * recognise the contacts request.
         */
        private const val READ_CONTACTS_REQUEST_CODE = 44
    }
}
