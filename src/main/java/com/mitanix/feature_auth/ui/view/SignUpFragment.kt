/*
 * Shows a sign-up form with a full-name field and a message field, passing both texts to
 * SignUpViewModel when continue is tapped. The view model answers through fullNameInputError,
 * which sets or clears the error on the full-name layout. Gaining focus on the form scrolls the
 * content to its end after a short delay.
 */
package com.mitanix.feature_auth.ui.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.SignUpFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel

class SignUpFragment : BaseSwpFragment<SignUpFragmentBinding, SignUpViewModel>(SignUpViewModel::class, R.layout.sign_up_fragment) {
    override val analyticsScreenName = "Registration_Message"

    /**
     * A null resId clears the error, while a resource id shows its string on the full-name layout.
     */
    private fun showFullNameError(@StringRes resId: Int?) {
        with(binding) {
            inputLayoutFullName.error = resId?.let { getString(it) }
        }
    }

    private fun submitForm() {
        // Passes the current text of both fields as strings, with no check here before the call.
        viewModel.onClickContinue(binding.inputFullName.text.toString(), binding.inputMessage.text.toString())

    }

    private fun onContinueClicked(view: View) {
        submitForm()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Waits 300 ms, then scrolls with Int.MAX_VALUE so the scroll view clamps to its
            // bottom; losing focus does nothing.
            binding.scrollViewContent.postDelayed({ binding.scrollViewContent.smoothScrollTo(Int.MAX_VALUE, Int.MAX_VALUE) }, 300)
        }
    }

    private fun setupListeners() {
        with(binding) {
            btnContinue.setOnClickListener { onContinueClicked(it) }
            // One listener instance is shared by inputFullName and inputLayoutMessage, and the
            // view argument is not used to tell them apart.
            val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
            inputFullName.onFocusChangeListener = onFocusChangeListener
            inputLayoutMessage.onFocusChangeListener = onFocusChangeListener
        }
    }

    private fun setupObservers() {
        viewModel.fullNameInputError.observe(viewLifecycleOwner) { showFullNameError(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupObservers()
    }
}
