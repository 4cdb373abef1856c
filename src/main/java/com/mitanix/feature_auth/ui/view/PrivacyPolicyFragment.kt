/*
 * Shows the privacy policy agreement screen on top of BaseSwpFragment, with a disagree button, two
 * LiveData observers and a bottom-sheet popup. onViewCreated sets the agree text, binds the button
 * and then subscribes to the view model. Of the two observed values, networkErrorVisible toggles
 * the offline screen and popupLabels can open a one-off popup. Disagreeing opens a confirmation
 * sheet whose positive action reports back to the view model. Only the popup is kept in a field,
 * so only it is dismissed in onDestroyView.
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
import com.mitanix.feature_auth.databinding.PrivacyPolicyFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel

class PrivacyPolicyFragment : BaseSwpFragment<PrivacyPolicyFragmentBinding, PrivacyPolicyViewModel>(PrivacyPolicyViewModel::class, R.layout.privacy_policy_fragment) {

    override val analyticsScreenName = "Registration_Privacy"

    /**
     * Base-class settings for the offline screen: this screen uses ONLY_OFFLINE_SCREEN together
     * with the PRIVACY_POLICY module type.
     */
    override val offlineScreenType = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN

    override val offlineScreenModuleType: OfflineScreenModuleType
        get() = OfflineScreenModuleType.PRIVACY_POLICY

    /**
     * Holds the popup created by showPopup; it stays non-null after dismissal, so a later
     * popupLabels emission on this fragment instance does not open another one.
     */
    private var popupDialog: AbstractDialog? = null

    @SuppressLint("RestrictedApi")
    private fun setupObservers() {
        // Both observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again on each onViewCreated.
        viewModel.networkErrorVisible.observe(viewLifecycleOwner) { onNetworkErrorVisibleChanged(it) }
        viewModel.popupLabels.observe(viewLifecycleOwner) { showPopup(it) }
    }

    private fun bindDisagreeButton() {
        binding.btnDisagree.setOnClickListener { onDisagreeClicked(it) }
    }

    private fun setAgreeDescription() {
        with(binding) {
            txtIAgreeTitle.text = getString(R.string.agreements_lbl_aggreeDescription)
        }
    }

    private fun onNetworkErrorVisibleChanged(networkError: Boolean) {
        // The block handed to updateOfflineState hides the offline state itself before calling
        // refresh, rather than waiting for networkErrorVisible to emit false.
        updateOfflineState(networkError) {
            updateOfflineState(false)
            viewModel.refresh()
        }
    }

    private fun onDisagreeClicked(view: View?) {
        // Title and content are read from the view model at click time, so each click builds a
        // fresh dialog with the current texts.
        showDisagreeWarningDialog(viewModel.getPrivacyPolicyWarningTitle(), viewModel.getPrivacyPolicyWarningContent())
    }

    private fun showPopup(labels: Pair<String?, String?>) {
        val (title, message) = labels
        // The popup is only created once per fragment instance
        if (!title.isNullOrBlank() && popupDialog == null) {
            // A null or blank title means no popup, while the message may be null; the OK button's
            // action is an empty lambda.
            popupDialog = activity?.createBottomSheetDialog(
                title,
                message,
                false,
                positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done, {})
            )
            popupDialog?.show()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun showDisagreeWarningDialog(title: String?, content: String?) {
        // This sheet is not stored, so onDestroyView does not dismiss it; only the disagree button
        // calls back into the view model, and cancel passes an empty lambda.
        activity?.createBottomSheetDialog(
            title,
            content,
            true,
            positiveButton = Triple(
                getString(R.string.agreements_button_disaggree),
                R.drawable.ic_done,
                { viewModel.onClickDisagreePrivacyPolicy() }
            ),
            negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close, {})
        )?.show()
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super<BaseSwpFragment>.onDestroyView()
        // Runs after the base teardown; popupDialog is not reset to null, so the once-per-instance
        // rule in showPopup still holds if the view is recreated.
        popupDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseSwpFragment>.onViewCreated(view, savedInstanceState)
        setAgreeDescription()
        bindDisagreeButton()
        setupObservers()
    }
}
