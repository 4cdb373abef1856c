/*
 * Shows a dialog that pages through the user's license plates and offers edit, delete,
 * set-default, add-another and report-issue actions. The view model's licensePlateList feeds the
 * pager adapter, and the page callback stores the shown plate in
 * viewModel.selectedLicensePlateItem so the edit action can pass it on. One bottom sheet is built
 * for each view and is shown or dismissed as bottomSheetVisible changes. Each of the sheet's three
 * actions first asks the view model to hide it. Callbacks and observers are set up in
 * onViewCreated, and the page callback is removed in onDestroyView.
 */
package com.mitanix.component_access.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.base.data.extension.sendEmailIntent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheet
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.LicensePlateDialogFragmentBinding
import com.mitanix.component_access.domain.entity.LicensePlate
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel

class LicensePlateDialogFragment :
    BaseDialogFragment<LicensePlateDialogFragmentBinding, ParkingViewModel>(
        ParkingViewModel::class,
        R.layout.license_plate_dialog_fragment
    ) {
    override val backgroundColorResId: Int = R.color.color_parking_blue

    /**
     * Keeps the view model's selected plate in step with the visible page. If the list is null or
     * empty there is nothing to select, so the whole dialog closes.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.run {
                if (licensePlateList.value.isNullOrEmpty()) dismiss() else
                    licensePlateList.value?.get(position)
                        ?.let { selectedLicensePlateItem = it }
            }
        }
    }

    /**
     * Hides the sheet, then opens the add dialog with the currently selected plate.
     */
    private fun onEditLicensePlateClick(view: View) {
        viewModel.onHideBottomSheet()
        AddLicensePlateDialogFragment.showDialogFragment(
            childFragmentManager,
            viewModel.selectedLicensePlateItem
        )
    }

    private fun onDeleteLicensePlateClick(view: View) {
        viewModel.onHideBottomSheet()

        // Confirmation sheet. Only the positive button reaches the view model; the negative
        // button's action is empty.
        requireActivity().createBottomSheetDialog(
            getString(R.string.parking_profile_license_plate_delete),
            null,
            true,
            animationResId = R.raw.lottie_delete_anim,
            positiveButton = Triple(
                getString(R.string.global_action_delete), R.drawable.ic_delete
            ) { viewModel.onDeleteLicensePlateClicked() },
            negativeButton = Triple(
                getString(R.string.global_action_no), R.drawable.ic_close
            ) { /* do nothing */ }
        )
            .show()
    }

    private fun onSetDefaultClick(view: View) {
        viewModel.run {
            onHideBottomSheet()
            onSetAsDefaultLicensePlateClicked()
        }
    }

    private fun onNavigationClick(view: View) = dismiss()

    /**
     * Opens the add dialog without passing a selected plate.
     */
    private fun onAddAnotherClick(view: View) =
        AddLicensePlateDialogFragment.showDialogFragment(childFragmentManager)

    /**
     * Builds the feedback email on the UI thread. Its subject is formatted with the building name
     * from BuildingConfig.
     */
    private fun onReportIssueClick(view: View) =
        requireActivity().runOnUiThread {
            requireActivity().sendEmailIntent(
                getString(R.string.about_app_feedback_mail),
                getString(
                    R.string.access_card_detail_report_issue_mail_subject,
                    BuildingConfig.buildingName
                )
            )
        }

    /**
     * After the list is committed, notifyDataSetChanged forces every page to bind again. The dots
     * indicator shows only for two or more plates, and a null list counts as zero.
     */
    private fun onLicensePlatesChanged(licensePlates: List<LicensePlate>?) {
        (binding.viewPagerLicensePlates.adapter as LicensePlatePagerAdapter).apply {
            submitList(licensePlates) { notifyDataSetChanged() }
        }

        binding.wormDotsIndicator.setVisibleOrGone((licensePlates?.size ?: 0) > 1)
    }

    /**
     * A null visibility value is treated as hidden, so the sheet is dismissed.
     */
    private fun onBottomSheetVisibilityChanged(dialog: BottomSheetDialog, visible: Boolean?) {
        if (visible == true) dialog.show() else dialog.dismiss()
    }

    /**
     * The layout is inflated without a parent because the bottom sheet supplies the container.
     * checkNotNull fails at once if any of the three action views is missing from the sheet.
     */
    private fun createBottomSheetDialog(): BottomSheetDialog {
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_license_plate, null)
        val dialog = requireActivity().createBottomSheet(view)

        checkNotNull(dialog.findViewById<View>(R.id.txtSetPlateAsDefault)).setOnClickListener(this::onSetDefaultClick)
        checkNotNull(dialog.findViewById<View>(R.id.txtEditLicensePlate)).setOnClickListener(this::onEditLicensePlateClick)
        checkNotNull(dialog.findViewById<View>(R.id.txtDeleteLicensePlate)).setOnClickListener(this::onDeleteLicensePlateClick)

        return dialog
    }

    /**
     * Unregisters the callback set in onViewCreated, so page changes stop reaching this fragment's
     * view model after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.viewPagerLicensePlates.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        binding.viewPagerLicensePlates.registerOnPageChangeCallback(pageChangeCallback)

        binding.btnAddAnotherLicensePlate.setOnClickListener(this::onAddAnotherClick)
        binding.btnReportIssue.setOnClickListener(this::onReportIssueClick)

        // The owner title is read once, when the adapter is created, and is null if the signed-in
        // user has no value yet. Plate clicks go to viewModel.onItemClick.
        binding.viewPagerLicensePlates.adapter =
            LicensePlatePagerAdapter(viewModel.signedInUser.value?.formattedUserTitle) {
                viewModel.onItemClick(it)
            }

        binding.wormDotsIndicator.setViewPager2(binding.viewPagerLicensePlates)

        viewModel.run {
            licensePlateList.observe(viewLifecycleOwner, ::onLicensePlatesChanged)

            // The sheet is created once here and captured by the observer, so every visibility
            // change shows or dismisses this same instance.
            val dialog = createBottomSheetDialog()
            bottomSheetVisible.observe(viewLifecycleOwner, Observer {
                onBottomSheetVisibilityChanged(dialog, it)
            })
        }
    }

    companion object {
        /**
         * Shows the dialog with an empty arguments bundle under the tag "licensePlateDialog".
         */
        fun showDialogFragment(fragmentManager: FragmentManager) {
            LicensePlateDialogFragment().apply {
                arguments = bundleOf()
            }.show(fragmentManager, "licensePlateDialog")
        }
    }
}
