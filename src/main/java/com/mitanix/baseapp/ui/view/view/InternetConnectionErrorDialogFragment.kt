/*
 * Shows a lost-connection dialog whose retry button posts an empty fragment result keyed by
 * INTERNET_CONNECTION_ERROR_DIALOG_TAG and then dismisses the dialog. Callers open it through
 * showDialogFragment with a FragmentManager. The result carries no data, so its arrival alone
 * signals that the user asked to retry.
 */
package com.mitanix.baseapp.ui.view.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.mitanix.baseapp.R
import com.mitanix.baseapp.databinding.InternetConnectionErrorDialogFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseDialogFragment
import com.mitanix.baseapp.ui.viewmodel.InternetConnectionErrorViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

class InternetConnectionErrorDialogFragment :
    BaseDialogFragment<InternetConnectionErrorDialogFragmentBinding, InternetConnectionErrorViewModel>(
        InternetConnectionErrorViewModel::class,
        R.layout.internet_connection_error_dialog_fragment
    ) {

    companion object {
        /**
         * This one string is both the tag passed to show and the result key, so listeners must
         * register under this same value.
         */
        const val INTERNET_CONNECTION_ERROR_DIALOG_TAG: String =
            "internetConnectionErrorDialog"

        fun showDialogFragment(fragmentManager: FragmentManager): InternetConnectionErrorDialogFragment {
            val fragment = InternetConnectionErrorDialogFragment().apply {
                arguments = bundleOf()
            }
            fragment.show(fragmentManager, INTERNET_CONNECTION_ERROR_DIALOG_TAG)
            return fragment
        }
    }

    private fun closeWithResult() {
        // The result is posted before dismiss, so a listener can react to the retry while the
        // dialog is removed.
        setFragmentResult(
            INTERNET_CONNECTION_ERROR_DIALOG_TAG,
            bundleOf()
        )
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnTryItAgain.onClick {
            closeWithResult()
        }
    }

}
