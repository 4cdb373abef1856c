/*
 * Shows a dialog built from the updated_app_dialog_fragment layout and backed by
 * UpdatedAppViewModel. Callers open it through the companion helper. Once the view is created, the
 * toolbar's navigation button and the continue button both just close the dialog, and nothing is
 * passed back to the caller.
 */
package com.mitanix.component_access.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.component_access.R
import com.mitanix.component_access.databinding.UpdatedAppDialogFragmentBinding
import com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel

class UpdatedAppDialogFragment :
    BaseDialogFragment<UpdatedAppDialogFragmentBinding, UpdatedAppViewModel>(
        UpdatedAppViewModel::class,
        R.layout.updated_app_dialog_fragment
    ) {
    companion object {
        fun showDialogFragment(fragmentManager: FragmentManager) {
            UpdatedAppDialogFragment().apply {
                // An empty arguments bundle is attached before showing. The fragment manager
                // records the dialog under the tag updatedAppDialog.
                arguments = bundleOf()
            }.show(fragmentManager, "updatedAppDialog")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.btnContinue.setOnClickListener(::onContinueClick)
    }

    private fun onNavigationClick(view: View) {
        dismiss()
    }

    /**
     * Behaves the same as navigation, and the clicked view is ignored.
     */
    private fun onContinueClick(view: View) {
        dismiss()
    }
}
