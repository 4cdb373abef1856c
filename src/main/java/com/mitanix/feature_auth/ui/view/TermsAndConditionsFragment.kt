/*
 * Shows a terms-and-conditions screen whose disagree button opens a confirmation sheet. The view
 * model drives two observed streams: one toggles an offline screen with a retry action, and the
 * other opens an informational sheet built from a title and content pair. Setup runs in
 * onViewCreated, and observers are bound to the view lifecycle. The informational sheet is kept in
 * a field so that it is created at most once and can be dismissed when the view is destroyed.
 */
package com.mitanix.feature_auth.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.TermsAndConditionsFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel

internal class TermsAndConditionsFragment :
    BaseSwpFragment<TermsAndConditionsFragmentBinding, TermsAndConditionsViewModel>(
        classType = TermsAndConditionsViewModel::class,
        R.layout.terms_and_conditions_fragment
    ) {
    override val analyticsScreenName: String
        get() = "Registration_Terms"
    override val offlineScreenModuleType: OfflineScreenModuleType
        get() = OfflineScreenModuleType.TERMS_AND_CONDITIONS
    override val offlineScreenType: OfflineScreenView.ScreenType
        get() = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN
    /**
     * Holds the sheet from onPopupLabels. While it is non-null, later label pairs open nothing. It
     * is dismissed in onDestroyView but never set back to null.
     */
    private var dialog: AbstractDialog? = null

    private fun setupDisagreeClick() {
        binding.btnDisagree.setOnClickListener { onDisagreeClicked() }
    }

    private fun onDisagreeClicked() {
        showDisagreeWarningDialog(
                viewModel.getTermsAndConditionsWarningTitle(),
                viewModel.getTermsAndConditionsWarningContent()
        )
    }

    private fun onNetworkErrorVisible(visible: Boolean) {
        // The retry lambda first hides the offline screen and then asks the view model to reload.
        updateOfflineState(visible) {
            updateOfflineState(false)
            viewModel.refresh()
        }
    }

    private fun onPopupLabels(labels: Pair<String?, String?>) {
        val (title, content) = labels
        // A null or blank title shows nothing, so Pair(null, "text") is ignored. Pair("Info",
        // null) still opens a sheet with no message.
        if (title.isNullOrBlank().not() && dialog == null) {
            dialog = activity?.createBottomSheetDialog(
                    title = title,
                    message = content,
                    false,
                    positiveButton = Triple(
                            getString(R.string.global_action_ok),
                            R.drawable.ic_done
                    ) { }
            )
            dialog?.show()
        }
    }

    private fun setupAgreeDescription() {
        binding.txtIAgreeTitle.text = getString(R.string.agreements_lbl_aggreeDescription)
    }

    @SuppressLint("RestrictedApi")
    private fun showDisagreeWarningDialog(title: String?, content: String?) {
        // This sheet is not stored, so every tap opens a new one. Only the positive button reports
        // the disagreement to the view model; the cancel action is empty.
        activity?.createBottomSheetDialog(
                title = title,
                message = content,
                true,
                positiveButton = Triple(
                        getString(R.string.agreements_button_disaggree),
                        R.drawable.ic_done
                ) {
                    viewModel.onClickDisagreeTermsAndConditions()
                },
                negativeButton = Triple(
                        getString(R.string.global_action_cancel),
                        R.drawable.ic_close
                ) {}
        )?.show()
    }

    @SuppressLint("RestrictedApi")
    private fun setupObservers() {
        with(viewModel) {
            // Binding to viewLifecycleOwner stops updates once the view is destroyed, so the
            // handlers never run against a released binding.
            networkErrorVisible.observe(viewLifecycleOwner, ::onNetworkErrorVisible)
            popupLabels.observe(viewLifecycleOwner, ::onPopupLabels)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAgreeDescription()
        setupDisagreeClick()
        // Observers are attached after the label text and the click listener are set.
        setupObservers()
    }
}
