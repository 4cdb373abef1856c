package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.component_access.R
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.databinding.SettingsCardDialogFragmentBinding

class SettingsCardDialogFragment :
    BaseAccessCardDialogFragment<SettingsCardDialogFragmentBinding>(R.layout.settings_card_dialog_fragment) {
    private fun dismissWithResult() {
        // The result carries an empty bundle. Listeners key only on the request key, which reuses
        // the fragment tag.
        setFragmentResult(SETTINGS_CARD_DIALOG_TAG, bundleOf())
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(binding.toolbar.context, R.drawable.ic_close_tinted)
        // Closing does not dismiss directly. It asks for confirmation first, so every way out
        // except location turning ON goes through the later dialog.
        binding.toolbar.setNavigationOnClickListener { showLaterDialog() }
        binding.btnOpenSettings.setOnClickListener { openLocationSettings() }
        binding.btnLater.setOnClickListener { showLaterDialog() }
        // Toggles between the short tip and the full explanation
        binding.txtMoreInfo.setOnClickListener {
            // The warning image's visibility is the toggle state. While it is shown, a click hides
            // the image and tip header, switches to the full text and sets the up arrow; the next
            // click restores the short tip and down arrow.
            val moreInfoIsVisible = binding.imgWarning.isVisible

            binding.imgWarning.setVisibleOrGone(!moreInfoIsVisible)
            binding.txtTipHeader.setVisibleOrGone(!moreInfoIsVisible)
            binding.txtTipContent.setText(
                if (moreInfoIsVisible) {
                    R.string.access_issue_card_location_content_full
                } else {
                    R.string.access_issue_card_location_content
                }
            )
            binding.txtMoreInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    requireContext(),
                    if (moreInfoIsVisible) {
                        R.drawable.ic_arrow_up
                    } else {
                        R.drawable.ic_arrow_down
                    }
                ),
                null
            )
        }

        // Once location reports ON, the card closes itself and posts the same result as "skip
        // anyway", so the caller handles both exits alike.
        viewModel.locationState.observe(viewLifecycleOwner) { state: AccessMessageRepository.IndicatorState ->
            if (state == AccessMessageRepository.IndicatorState.ON) {
                dismissWithResult()
            }
        }
    }

    private fun showLaterDialog() = requireContext().createDialog(
        title = getString(R.string.access_issue_card_location_later_dialog_title),
        message = getString(R.string.access_issue_card_location_later_dialog_content),
        positiveButton = Triple(
            getString(R.string.access_issue_card_location_btn_open_settings),
            R.drawable.ic_done,
            { dialogInterface: DialogInterface? ->
                openLocationSettings()
                // Only the small dialog closes here. The card stays open until the observed
                // location state turns ON.
                dialogInterface?.dismiss()
            }
        ),
        negativeButton = Triple(
            getString(R.string.access_issue_card_location_later_dialog_action_skip_anyway),
            R.drawable.ic_close,
            { dialogInterface: DialogInterface? ->
                dialogInterface?.dismiss()
                // The small dialog is closed before the card posts its result and dismisses, unless
                // the card has already closed itself and posted the result.
                if (isAdded) dismissWithResult()
            }
        )
    ).show()

    companion object {

        const val SETTINGS_CARD_DIALOG_TAG = "settingsCardDialog"

        fun showDialogFragment(
            fragmentManager: FragmentManager,
            backgroundLocationPermissionRequired: Boolean
        ): SettingsCardDialogFragment = SettingsCardDialogFragment().apply {
            arguments = bundleOf(
                "backgroundLocationPermissionRequired" to backgroundLocationPermissionRequired
            )
            // Back and outside taps cannot dismiss the card, so it never closes without passing
            // through a result-posting path.
            isCancelable = false
            show(fragmentManager, SETTINGS_CARD_DIALOG_TAG)
        }
    }
}
