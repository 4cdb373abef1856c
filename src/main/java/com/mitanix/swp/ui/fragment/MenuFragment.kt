/*
 * Menu screen whose view model drives two reactions once the view is created. A progress bar
 * follows the image-upload state, and a logout confirmation dialog calls logoutUser only when the
 * user confirms.
 */
package com.mitanix.swp.ui.fragment

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpMenuFragment
import com.mitanix.baseapp.ui.view.view.createDialog
import com.mitanix.swp.R
import com.mitanix.swp.ui.viewmodel.MenuViewModel

class MenuFragment : BaseSwpMenuFragment<MenuViewModel>(MenuViewModel::class) {

    override val analyticsScreenName: String = "Menu"

    private fun updateProgressBar(uploadingImage: Boolean) {
        // Visible while an upload is in progress, hidden otherwise.
        setProgressBarVisibility(uploadingImage)
    }

    private fun showLogoutConfirmation(show: Boolean) {
        // Skipped when the fragment has no activity; the dialog appears whatever Boolean is
        // emitted.
        activity?.let { activity ->
            activity.createDialog(getString(R.string.profile_action_logout), getString(R.string.profile_label_logoutConfirm), true,
                positiveButton = Triple(getString(R.string.profile_label_logoutConfirmYes), R.drawable.ic_done) {
                    viewModel.logoutUser()
                    it?.dismiss()
                }, negativeButton = Triple(getString(R.string.global_action_cancel), R.drawable.ic_close) {
                    // Cancel only closes the dialog, and no logout happens.
                    it?.dismiss()
                })?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.uploadingImageInProgress.observe(viewLifecycleOwner, ::updateProgressBar)
        viewModel.logoutLiveEvent.observe(viewLifecycleOwner, ::showLogoutConfirmation)
    }
}
