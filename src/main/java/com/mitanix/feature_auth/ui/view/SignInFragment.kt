/*
 * Shows the email sign-in screen with a toolbar, an email field, a continue button and a terms
 * line holding two tappable links. User actions go straight to SignInViewModel: the button and the
 * keyboard's send action both call onClickSignIn, and each link calls its own handler. The view
 * model answers through emailInputError, shown on the email input layout. Tapping or focusing the
 * email field collapses the app bar and scrolls the content to its end.
 */
package com.mitanix.feature_auth.ui.view

import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.hideKeyboard
import com.mitanix.baseapp.ui.view.fragment.BaseSwpToolbarFragment
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.SignInFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.SignInViewModel

class SignInFragment : BaseSwpToolbarFragment<SignInFragmentBinding, SignInViewModel>(SignInViewModel::class, R.layout.sign_in_fragment) {
    override val analyticsScreenName: String = "Registration_MailInput"

    /**
     * The capitalized name is used only when the first BuildingConfig flag is true and the second
     * is false; for example, both true gives building_name.
     */
    @get:StringRes
    override val toolbarTitleResId = if(BuildingConfig.isSlGreenAppFamily && !BuildingConfig.isOneVanderbilt) {
        R.string.building_name_capitalized
    } else {
        R.string.building_name
    }

    override val showBackButton = false

    /**
     * A null resId clears the error, while a resource id shows its string under the field.
     */
    private fun showEmailError(@StringRes resId: Int?) {
        with(binding) {
            inputLayoutEmail.error = resId?.let { getString(it) }
        }
    }

    /**
     * Int.MAX_VALUE on both axes lets the scroll view clamp to its furthest offset, so this lands
     * at the bottom whatever the content height.
     */
    private fun scrollToBottom() {
        binding.appbar.setExpanded(false)
        binding.contentLayout.smoothScrollTo(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    private fun setupListeners() {
        with(binding) {
            btnContinue.setOnClickListener { onContinueClicked(it) }
            inputEmail.setOnEditorActionListener { _, actionId, _ -> onEmailEditorAction(actionId) }
            inputEmail.setOnClickListener { onEmailClicked(it) }
            inputEmail.setOnFocusChangeListener { _, hasFocus -> onEmailFocusChanged(hasFocus) }
        }
    }

    private fun onContinueClicked(view: View) {
        viewModel.onClickSignIn()
    }

    /**
     * Returns true only for IME_ACTION_SEND, consuming the event after starting sign-in and hiding
     * the keyboard; any other action returns false, leaving it to the default editor handling.
     */
    private fun onEmailEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            viewModel.onClickSignIn()
            activity?.hideKeyboard()
            return true
        }
        return false
    }

    private fun onEmailClicked(view: View) {
        scrollToBottom()
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // On gaining focus, the scroll runs after a 300 ms delay posted on contentLayout,
            // whereas a click scrolls at once; losing focus does nothing.
            binding.contentLayout.postDelayed({ scrollToBottom() }, 300)
        }
    }

    /**
     * Builds the sentence from a format string with both link labels inserted, then places each
     * span at the label's first occurrence. For example, for "Accept Terms and Privacy" with terms
     * "Terms", indexOf gives 7 and the span covers 7 to 12.
     */
    private fun setupTermsText() {
        val terms = getString(R.string.registration_mailInput_button_termsconditions)
        val privacy = getString(R.string.privacyPolicy_label_title)
        val clickableTerms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onClickTermsAndConditions()
            }

            // Drops the underline and paints the link in color_signature, resolved through
            // requireContext each time the span is drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = requireContext().getColorCompat(R.color.color_signature)
            }
        }
        val clickablePrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onClickPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = requireContext().getColorCompat(R.color.color_signature)
            }
        }
        with(binding.txtTermsTitle) {
            text = SpannableString(
                getString(
                    R.string.registration_label_mail_privacy_agree_full,
                    terms,
                    privacy
                )
            ).apply {
                // Both spans are set with flag 0, and each bound recomputes indexOf on the built
                // text.
                setSpan(
                    clickableTerms,
                    toString().indexOf(terms),
                    toString().indexOf(terms) + terms.length,
                    0
                )
                setSpan(
                    clickablePrivacy,
                    toString().indexOf(privacy),
                    toString().indexOf(privacy) + privacy.length,
                    0
                )
            }
            // Without LinkMovementMethod the TextView would not pass touches to the
            // ClickableSpans, so neither onClick would run; highlightColor gives the pressed link
            // the same signature colour.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = this@SignInFragment.getColorCompat(R.color.color_signature)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.emailInputError.observe(viewLifecycleOwner) { showEmailError(it) }
        // The dashboard toolbar is set up only when the first BuildingConfig flag is false; the
        // error observer is registered before the terms text and listeners.
        if(!BuildingConfig.isSlGreenAppFamily) {
            setupSwpDashboardToolbar()
        }
        setupTermsText()
        setupListeners()
    }
}
