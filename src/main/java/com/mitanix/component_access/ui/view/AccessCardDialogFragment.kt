/*
 * Shows the user's access card in a dialog fragment: photo, building logo, name, card number and
 * activation date, plus status rows for location, Bluetooth and NFC. onViewCreated fills the fixed
 * fields once, then observes the view model's three indicator values. Each indicator update
 * restyles its own row and then calls updateCardStatus, which works out one ok/error state from
 * the current values of all three. Two sheets are used: a bottom sheet inside the layout, hidden
 * at start and expanded when an error shows, and a BottomSheetDialog of extra actions whose
 * visibility follows the view model's bottomSheetVisible value. Revoking asks for confirmation,
 * then waits on the SDK's revoking flag before closing.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog as createDialog
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.databinding.AccessCardDialogFragmentBinding
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.CardProvider
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import splitties.init.appCtx
import splitties.toast.createToast

class AccessCardDialogFragment :
    BaseAccessCardDialogFragment<AccessCardDialogFragmentBinding>(R.layout.access_card_dialog_fragment) {

    /**
     * Overrides the base class's background color resource with the signature color.
     */
    @ColorRes
    override val backgroundColorResId: Int = R.color.color_signature

    companion object {
        /**
         * Displays the [AccessCardDialogFragment].
         *
         * @param fragmentManager fragment manager
         */
        fun showDialogFragment(fragmentManager: FragmentManager) =
            AccessCardDialogFragment().apply {
                // An empty arguments bundle is attached, and nothing in this class reads from it.
                arguments = bundleOf()
            }.show(fragmentManager, "accessCardDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle close click
        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)

        // Load user photo
        viewModel.loadUserPhotoUrl { (photoUrl) ->
            uiWork {
                // The callback's value is destructured and its first component is used as the
                // photo URL pattern; the USER placeholder is paired with its own placeholder view.
                binding.imgUserPhoto.loadImage(
                    thumbnailPattern = photoUrl,
                    mode = ImageCropModes.RESIZE,
                    widthDiv = 2f,
                    heightDiv = 2f,
                    placeholder = ImagePlaceholderType.USER to binding.imgPhotoPlaceholder
                )
            }
        }

        // Load building logo
        binding.imgBuildingIcon.loadImage(
            thumbnailPattern = BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_LOGO_ABOUT)
        ) {}

        // Show username
        binding.txtUsername.text = viewModel.signedInUser.value?.formattedUserTitle

        // Show card info
        binding.txtCardId.text = viewModel.accessCardState.value
            ?.run { apiCard?.virtualCardNumber ?: sdkCard?.cardNumber }
            ?.let { cardNumber ->
                requireContext().getString(R.string.access_card_card_number, cardNumber)
            }

        // Uses the same order as the card number above: the API card's createdAt comes first, then
        // the SDK card's beginDate passed to the DateTime constructor, then the current time. With
        // both missing, the text shows today's date in the default locale's medium format.
        binding.txtCardDescription.text = requireContext().getString(
            R.string.access_card_activation_date,
            DateTimeFormat.mediumDate().print(
                viewModel.accessCardState.value?.apiCard?.createdAt
                    ?: viewModel.accessCardState.value?.sdkCard?.beginDate?.let(::DateTime)
                    ?: DateTime()
            )
        )

        binding.txtState

        // The in-layout sheet starts hidden and is expanded later only by updateCardStatus when an
        // indicator is OFF.
        setBottomSheetExpanded(false)
        binding.btnMoreActions.setOnClickListener(::onMoreActionsClicked)

        // The dialog is built once per view and reused; the observer only shows or dismisses it,
        // so the action menu is opened and closed by changing bottomSheetVisible in the view
        // model.
        val bottomSheetDialog = createBottomSheetDialog()
        viewModel.bottomSheetVisible.observe(viewLifecycleOwner) { visible ->
            toggleBottomSheet(bottomSheetDialog, visible)
        }

        // Each indicator observer fires with its current value, if one is set, once the view is
        // started, so the rows and the card status are filled in without a separate first call.
        observeIndicatorStates()
    }

    private fun observeIndicatorStates() {
        viewModel.locationState.observe(viewLifecycleOwner) { state ->
            updateLocationIndicator(state)
        }

        viewModel.bluetoothState.observe(viewLifecycleOwner) { state ->
            updateBluetoothIndicator(state)
        }

        viewModel.nfcState.observe(viewLifecycleOwner) { state ->
            updateNfcIndicator(state)
        }
    }

    /**
     * NOT_SUPPORTED hides the label, button and divider; OFF shows the red label and the turn-on
     * button; ON shows the green label with no button.
     */
    private fun updateLocationIndicator(state: AccessMessageRepository.IndicatorState) {
        listOf(binding.txtLocationIndicator, binding.btnTurnOnLocation, binding.viewLocationDivider)
            .forEach {
                it.setVisibleOrGone(state != AccessMessageRepository.IndicatorState.NOT_SUPPORTED)
            }
        applyIndicatorStyle(binding.txtLocationIndicator, state)
        binding.txtLocationIndicator.setText(
            if (state == AccessMessageRepository.IndicatorState.ON) {
                R.string.access_card_detail_card_check_location_on
            } else {
                R.string.access_card_detail_card_check_location_off
            }
        )
        binding.btnTurnOnLocation.setOnClickListener {
            openLocationSettings()
        }
        binding.btnTurnOnLocation.setVisibleOrGone(state == AccessMessageRepository.IndicatorState.OFF)
        // Runs after every indicator change so the overall status takes the newest value of all
        // three indicators into account.
        updateCardStatus()
    }

    /**
     * Follows the same visibility and text rules as the location row, but its button asks the view
     * model to open the Bluetooth settings.
     */
    private fun updateBluetoothIndicator(state: AccessMessageRepository.IndicatorState) {
        listOf(
            binding.txtBleIndicator,
            binding.btnTurnOnBle,
            binding.viewBleDivider
        ).forEach {
            it.setVisibleOrGone(
                state != AccessMessageRepository.IndicatorState.NOT_SUPPORTED
            )
        }
        applyIndicatorStyle(binding.txtBleIndicator, state)
        binding.txtBleIndicator.setText(
            if (state == AccessMessageRepository.IndicatorState.ON) {
                R.string.access_card_detail_card_check_bluetooth_on
            } else {
                R.string.access_card_detail_card_check_bluetooth_off
            }
        )
        binding.btnTurnOnBle.setOnClickListener {
            viewModel.openBluetoothSettings()
        }
        binding.btnTurnOnBle.setVisibleOrGone(state == AccessMessageRepository.IndicatorState.OFF)
        updateCardStatus()
    }

    /**
     * Follows the same visibility and text rules as the location row, but its button asks the view
     * model to open the NFC settings.
     */
    private fun updateNfcIndicator(state: AccessMessageRepository.IndicatorState) {
        listOf(
            binding.txtNfcIndicator,
            binding.btnTurnOnNfc,
            binding.viewNfcDivider
        ).forEach {
            it.setVisibleOrGone(
                state != AccessMessageRepository.IndicatorState.NOT_SUPPORTED
            )
        }
        applyIndicatorStyle(binding.txtNfcIndicator, state)
        binding.txtNfcIndicator.setText(
            if (state == AccessMessageRepository.IndicatorState.ON) {
                R.string.access_card_detail_card_check_nfc_on
            } else {
                R.string.access_card_detail_card_check_nfc_off
            }
        )
        binding.btnTurnOnNfc.setOnClickListener {
            viewModel.openNfcSettings()
        }
        binding.btnTurnOnNfc.setVisibleOrGone(state == AccessMessageRepository.IndicatorState.OFF)
        updateCardStatus()
    }

    /**
     * true expands and false hides, while null toggles: a hidden sheet is expanded and any other
     * state is hidden.
     */
    private fun setBottomSheetExpanded(expand: Boolean?) {
        val behavior = BottomSheetBehavior.from(binding.bottomSheet)
        behavior.state = when (expand) {
            true -> BottomSheetBehavior.STATE_EXPANDED
            false -> BottomSheetBehavior.STATE_HIDDEN
            null -> when (behavior.state) {
                BottomSheetBehavior.STATE_HIDDEN -> BottomSheetBehavior.STATE_EXPANDED
                else -> BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Each findViewById uses !!, so the inflated layout must contain txtReportIssue and
     * txtRevokeCard, or building the dialog throws.
     */
    private fun createBottomSheetDialog(): BottomSheetDialog {
        val bottomSheet = layoutInflater.inflate(R.layout.layout_bottom_sheet_access_card, null)
        return requireActivity()
            .createBottomSheet(bottomSheet)
            .apply {
                findViewById<View>(R.id.txtReportIssue)!!
                    .setOnClickListener(::onReportIssueClicked)
                // The revoke action is hidden when the card provider is SALTO.
                findViewById<View>(R.id.txtRevokeCard)!!
                    .setVisibleOrGone(viewModel.accessCardProvider != CardProvider.SALTO)
                findViewById<View>(R.id.txtRevokeCard)!!
                    .setOnClickListener(::onRevokeCardClicked)
            }
    }

    /**
     * Both false and null dismiss the dialog.
     */
    private fun toggleBottomSheet(bottomSheetDialog: BottomSheetDialog, visible: Boolean?) {
        when (visible) {
            true -> bottomSheetDialog.show()
            else -> bottomSheetDialog.dismiss()
        }
    }

    /**
     * First asks the view model to hide the action menu, then shows a yes/no confirmation; only
     * yes calls onRevokeConfirmed, and no does nothing.
     */
    private fun onRevokeCardClicked(view: View) {
        viewModel.onHideBottomSheet()
        requireActivity().createDialog(
            getString(R.string.access_detail_button_revoke_card_confirm),
            null,
            true,
            -111,
            Triple(getString(R.string.global_action_yes), R.drawable.ic_delete, ::onRevokeConfirmed),
            Triple(getString(R.string.global_action_no), R.drawable.ic_close, {})
        ).show()
    }

    /**
     * Hides the menu through the view model, then opens an email to the feedback address whose
     * subject includes the building name.
     */
    private fun onReportIssueClicked(view: View) = viewModel.onHideBottomSheet().also {
        requireActivity().sendEmailIntent(
            getString(R.string.about_app_feedback_mail),
            getString(R.string.access_card_detail_report_issue_mail_subject, BuildingConfig.buildingName)
        )
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onMoreActionsClicked(view: View) = viewModel.onShowBottomSheet()

    /**
     * Shows a toast using the fragment's context, or the application context if the fragment is
     * detached, then dismisses once the SDK's isCardRevoking value is exactly false. A null value
     * does not close the dialog.
     */
    private fun onRevokeConfirmed() {
        viewModel.revokeCard()
        createToast(context ?: appCtx, R.string.access_label_waitingForRevoke, Toast.LENGTH_SHORT).show()
        DralaniaAccess.isCardRevoking.observe(viewLifecycleOwner) { isStillRevoking ->
            if (isStillRevoking == false) {
                dismiss()
            }
        }
    }

    /**
     * Only an OFF value counts as an error; ON, NOT_SUPPORTED and values not yet set do not. For
     * example, location ON, Bluetooth null and NFC OFF gives the error icons and text.
     */
    private fun updateCardStatus() {
        val isError = viewModel.locationState.value == AccessMessageRepository.IndicatorState.OFF ||
                viewModel.bluetoothState.value == AccessMessageRepository.IndicatorState.OFF ||
                viewModel.nfcState.value == AccessMessageRepository.IndicatorState.OFF

        binding.imgStatus.setImageResource(
            if (isError) R.drawable.ic_access_error_state else R.drawable.ic_access_success_state
        )
        binding.imgWireless.setImageResource(
            if (isError) R.drawable.ic_access_card_error_state else R.drawable.ic_access_card_success_state
        )

        // The same status string is written to both the inner and the outer state labels.
        binding.txtStateInner.setText(
            if (isError) R.string.access_card_detail_card_status_error else R.string.access_card_detail_card_status_ok
        )
        binding.txtState.setText(
            if (isError) R.string.access_card_detail_card_status_error else R.string.access_card_detail_card_status_ok
        )
        // A healthy status never hides the in-layout sheet here, so once expanded it stays open
        // until something else changes it.
        if (isError) {
            setBottomSheetExpanded(true)
        }
    }

    /**
     * Sets the tint list on the TextView directly rather than through a compat helper, so the lint
     * check for that is suppressed.
     */
    @SuppressLint("UseCompatTextViewDrawableApis")
    private fun applyIndicatorStyle(
        textView: TextView,
        indicatorState: AccessMessageRepository.IndicatorState
    ) {
        // The when covers every IndicatorState, mapping ON to green with the success icon, OFF to
        // red with the error icon and NOT_SUPPORTED to orange with the warning icon.
        val (colorRes, drawableRes) = when (indicatorState) {
            AccessMessageRepository.IndicatorState.ON -> R.color.color_info_green to R.drawable.ic_access_success
            AccessMessageRepository.IndicatorState.OFF -> R.color.color_info_red to R.drawable.ic_access_error
            AccessMessageRepository.IndicatorState.NOT_SUPPORTED -> R.color.color_info_orange to R.drawable.ic_access_warning
        }
        textView.compoundDrawableTintList = ColorStateList.valueOf(getColorCompat(colorRes))
        // The icon goes in the start slot of the text, and the other three slots are cleared.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), drawableRes),
            null,
            null,
            null
        )
    }
}
