/*
 * Developer-mode screen with a toolbar titled from menu_title_developer_mode. Once the view
 * exists, it listens to the view model's pseudo-id event. On each emission it shows a warning
 * dialog whose buttons report the user's choice back through changeEnableUserPseudoId.
 */
package com.mitanix.swp.ui.fragment

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.swp.R
import com.mitanix.swp.databinding.DeveloperModeFragmentBinding
import com.mitanix.swp.ui.viewmodel.DeveloperModeViewModel

class DeveloperModeFragment :
    BaseSwpToolbarFragment<DeveloperModeFragmentBinding, DeveloperModeViewModel>(DeveloperModeViewModel::class, R.layout.developer_mode_fragment) {

    override val analyticsScreenName: String? = null

    override val toolbarTitleResId
        get() = R.string.menu_title_developer_mode

    private fun showEnablePseudoIdDialog(enableUserPseudoId: Any?) {
        requireActivity().createDialog(
            getString(R.string.global_label_warning),
            getString(R.string.debug_module_firebase_id_warning),
            false,
            positiveButton = Triple(getString(R.string.global_action_ok), R.drawable.ic_done) {
                // Accepting enables the pseudo id and then closes the dialog; the dialog reference
                // may be null, hence the safe call.
                viewModel.changeEnableUserPseudoId(true)
                it?.dismiss()
            },
            negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) {
                viewModel.changeEnableUserPseudoId(false)
                it?.dismiss()
            }
        ).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so emissions after the view is destroyed show no dialog.
        viewModel.enableUserPseudoIdEvent.observe(viewLifecycleOwner, ::showEnablePseudoIdDialog)
    }
}
