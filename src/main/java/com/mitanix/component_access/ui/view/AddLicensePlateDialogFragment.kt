/*
 * Dialog for adding a license plate or editing one. When the view model holds a plate to edit, the
 * form is prefilled and saving goes through the edit call. Otherwise a new plate is created, with
 * the switch giving its active flag. Input is checked locally first, and errors posted by the view
 * model appear on the same field.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.AddLicensePlateDialogFragmentBinding
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel

class AddLicensePlateDialogFragment :
    BaseDialogFragment<AddLicensePlateDialogFragmentBinding, ParkingViewModel>(
        ParkingViewModel::class, R.layout.add_license_plate_dialog_fragment
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)

        // Prefills only in edit mode. The title, text and active flag come from the plate, which
        // is also stored as the selected item.
        viewModel.editLicensePlate?.let {
            binding.txtAddLicensePlateTitle.setText(R.string.parking_card_car_owner)
            binding.inputLicensePlate.setText(it.licensePlate)
            viewModel.enablePlateAsActive.postValue(it.default)
            viewModel.selectedLicensePlateItem = it
        }

        binding.btnAddLicensePlate.setOnClickListener(::onAddLicensePlateClicked)

        binding.btnCancelDialog.setOnClickListener(::onCancelClicked)

        binding.btnReportIssue.setOnClickListener(::onReportIssueClicked)

        viewModel.licensePlateInputError.observe(viewLifecycleOwner, ::showInputError)

        binding.inputLicensePlate.onFocusChangeListener = View.OnFocusChangeListener(::onPlateInputFocusChanged)
    }

    private fun onNavigationClicked(view: View) {
        dismiss()
    }

    private fun onPlateInputFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.contentLayout.postDelayed({ collapseAndScrollToBottom() }, 300L)
        }
    }

    private fun collapseAndScrollToBottom() {
        binding.appbar.setExpanded(false)
        // Int.MAX_VALUE on both axes asks for the farthest reachable scroll position.
        binding.contentLayout.smoothScrollTo(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    private fun onAddLicensePlateClicked(view: View) {
        val licensePlate = binding.inputLicensePlate.text.toString()
        // Any validation message blocks saving and is shown on the input layout. The placeholder
        // string is used only if validation returned nothing.
        if (licensePlate.isBlank() || validateLicensePlate(licensePlate) != null) {
            binding.inputLayoutLicensePlate.error = validateLicensePlate(licensePlate)
                ?: getString(R.string.placeholder_empty_text)
            return
        }

        // Edit mode passes only the text, while create mode also passes the switch state. Both
        // close the dialog from the completion callback.
        viewModel.editLicensePlate?.let {
            viewModel.onEditLicensePlateClicked(licensePlate) { dismiss() }
        } ?: run {
            viewModel.onCreateLicensePlateClicked(licensePlate, binding.switchPlateAsActive.isChecked) { dismiss() }
        }
    }

    /**
     * Returns the first failing rule's message, or null if all pass. Checks run in order: allowed
     * characters, length 5 to 13, then surrounding spaces. For example, "ab123" fails on
     * lowercase, "AB12" is too short, " AB123" fails on the leading space, and "AB 1234" passes.
     */
    private fun validateLicensePlate(licensePlate: String): String? {
        if (!licensePlate.matches("[A-Z0-9\\- ]*".toRegex()))
            return getString(R.string.parking_error_license_plate_unsupportedCharacters)
        if (licensePlate.length < 5) return getString(R.string.parking_error_license_plate_tooShort)
        if (licensePlate.length > 13) return getString(R.string.parking_error_license_plate_tooLong)
        if (licensePlate.trim().length < licensePlate.length)
            return getString(R.string.parking_error_license_plate_whiteSpaces)
        return null
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onReportIssueClicked(view: View) {
        requireActivity().runOnUiThread {
            requireActivity().sendEmailIntent(
                getString(R.string.about_app_feedback_mail),
                getString(R.string.access_card_detail_report_issue_mail_subject, BuildingConfig.buildingName)
            )
        }
    }

    private fun showInputError(errorResId: Int?){
        // A null resource id clears the error.
        binding.inputLayoutLicensePlate.error = errorResId?.let { getString(it) }
    }

    companion object {
        /**
         * The plate to edit goes into the arguments under "licensePlate", and the dialog is shown
         * with the tag "licensePlateDialog".
         */
        fun showDialogFragment(fragmentManager: FragmentManager, editLicensePlate: LicensePlate? = null) {
            AddLicensePlateDialogFragment().apply {
                arguments = bundleOf("licensePlate" to editLicensePlate)
            }.show(fragmentManager, "licensePlateDialog")
        }
    }

    override val backgroundColorResId: Int = R.color.color_parking_blue
}
