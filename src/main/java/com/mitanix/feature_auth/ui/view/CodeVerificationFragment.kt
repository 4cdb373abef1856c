/*
 * A fragment for entering a four-character verification code. A hidden input field holds the typed
 * text, and its text watcher copies each character into four display boxes. The watcher posts the
 * next empty slot (1–4) into focusPosition, or 0 once all four are filled, and the focusPosition
 * observer redraws the box backgrounds. The verify button and the IME send action both pass the
 * raw input text to the view model. The view model's LiveData then drive an error dialog, an
 * inline error text with error backgrounds on the boxes, and clearing of the input.
 */
package com.mitanix.feature_auth.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.uiWork
import com.mitanix.base.ui.extension.hideKeyboard
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.baseapp.ui.view.view.createBottomSheetDialog
import com.mitanix.feature_auth.R
import com.mitanix.feature_auth.databinding.CodeVerificationFragmentBinding
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onEditorAction

internal class CodeVerificationFragment :
    BaseSwpFragment<CodeVerificationFragmentBinding, CodeVerificationViewModel>(
        CodeVerificationViewModel::class,
        R.layout.code_verification_fragment
    ) {

    override val analyticsScreenName: String = "Registration_Verification"

    /**
     * Holds the 1-based box to highlight, and 0 means all four are filled. It starts at 1, so the
     * first box is highlighted as soon as the observer attaches.
     */
    private var focusPosition: MutableLiveData<Int> = MutableLiveData(1)

    /**
     * Marks an empty slot. A typed space looks the same as an unfilled slot, so it is shown blank
     * and counts as the next empty position.
     */
    private val placeholderChar = ' '

    /**
     * Resets all boxes to not selected and hides the error text, then selects only the box for
     * positions 1–4. Any other value, such as 0, leaves no box selected. Because the error text is
     * hidden here, any later focus post clears an error that is showing.
     */
    private fun highlightPosition(position: Int) {
        listOf(binding.txt1, binding.txt2, binding.txt3, binding.txt4).forEach {
            it.backgroundResource = R.drawable.bg_verification_not_selected
        }
        binding.txtError.setGone()
        when (position) {
            1 -> binding.txt1
            2 -> binding.txt2
            3 -> binding.txt3
            4 -> binding.txt4
            else -> null
        }?.backgroundResource = R.drawable.bg_verification_selected
    }

    private fun bindInputListeners() {
        listOf(binding.txt1, binding.txt2, binding.txt3, binding.txt4).forEach {
            // The boxes only display text, so tapping any of them focuses the hidden input and
            // opens the keyboard.
            it.onClick {
                showKeyboard()
            }
        }
        // The text is sent unchecked, but the watcher enables this button only when the text
        // length is exactly 4.
        binding.btnVerify.onClick {
            viewModel.onClickVerifyCode(binding.inputCode.text.toString())
        }
        binding.inputCode.onEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                viewModel.onClickVerifyCode(binding.inputCode.text.toString())
                activity?.hideKeyboard()
            }
        }
        binding.inputCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Pads the text to four characters with placeholderChar and ignores anything past the
            // fourth character. For example, "12" gives '1','2',' ',' ', which posts focus 3 and
            // shows "1", "2", " ", " " in the boxes.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val list = ArrayList<Char>()
                (0 until 4).forEach { position ->
                    list.add(if (position < (s?.length ?: 0)) s?.get(position) ?: placeholderChar else placeholderChar)
                }
                // This flag makes sure only the first empty slot is posted.
                var isSet = false
                (0 until 4).forEach { position ->
                    if (isSet.not() && list[position] == placeholderChar) {
                        focusPosition.postValue(position + 1)
                        isSet = true
                    }
                }
                binding.btnVerify.isEnabled = s != null && s.length == 4
                // With no empty slot, 0 is posted so that no box stays highlighted. postValue
                // delivers the value later on the main thread.
                if (list.contains(placeholderChar).not()) {
                    focusPosition.postValue(0)
                }
                binding.txt1.text = list[0].toString()
                binding.txt2.text = list[1].toString()
                binding.txt3.text = list[2].toString()
                binding.txt4.text = list[3].toString()
            }
        })
    }

    private fun bindDescription() {
        // If the argument is missing, the description is left unchanged. Otherwise the first
        // occurrence of the email in the formatted string is made bold.
        arguments?.getString("userEmail")?.let { userEmail ->
            binding.txtDescription.text = SpannableString(
                getString(R.string.registration_label_pin_description, userEmail)
            ).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOf(userEmail),
                    indexOf(userEmail) + userEmail.length,
                    0
                )
            }
        }
    }

    private fun showKeyboard() {
        // The input gets focus before showSoftInput is called, so the keyboard opens for this
        // field.
        binding.inputCode.requestFocus()
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.inputCode, 0)
    }

    @SuppressLint("RestrictedApi", "ClickableViewAccessibility")
    private fun setupObservers() {
        // Each posted slot number redraws the boxes, and null values are skipped.
        focusPosition.observe(viewLifecycleOwner) {
            it?.let {
                highlightPosition(it)
            }
        }
        viewModel.errorDialogMessage.observe(viewLifecycleOwner) {
            it?.let {
                // Each non-null message opens a cancelable bottom sheet. Its OK action has an
                // empty body here.
                activity?.createBottomSheetDialog(
                    title = getString(R.string.registration_verificationmail_resendCode_dialog_title),
                    message = it,
                    cancelable = true,
                    positiveButton = Triple(
                        getString(R.string.global_action_ok),
                        R.drawable.ic_done,
                        {

                        }
                    )
                )?.show()
            }
        }
        viewModel.clearInputCode.observe(viewLifecycleOwner) {
            it?.let {
                // Clearing the text fires the watcher, which posts focus 1 and disables the verify
                // button.
                binding.inputCode.setText("")
                // The value is reset to null so a later observer, for example on a new view, does
                // not clear the input again.
                viewModel.clearInputCode.postValue(null)
            }
        }
        // The value is null, a String or a string resource Int. Null hides the error. The other
        // two show the text, set error backgrounds on all boxes and make a tap on the error clear
        // the code. Any other type throws.
        viewModel.errorTextMessage.observe(viewLifecycleOwner) {
            when (it) {
                null -> {
                    uiWork {
                        binding.txtError.setGone()
                    }
                }
                is String -> {
                    binding.txtError.text = it
                    binding.txtError.setVisible()
                    binding.txtError.onClick {
                        viewModel.clearInputCode()
                    }
                    listOf(binding.txt1, binding.txt2, binding.txt3, binding.txt4).forEach {
                        it.backgroundResource = R.drawable.bg_verification_error
                    }
                }
                is Int -> {
                    binding.txtError.text = getString(it)
                    binding.txtError.setVisible()
                    binding.txtError.onClick {
                        viewModel.clearInputCode()
                    }
                    listOf(binding.txt1, binding.txt2, binding.txt3, binding.txt4).forEach {
                        it.backgroundResource = R.drawable.bg_verification_error
                    }
                }
                else -> throw Throwable("unknown error text message type")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached last, after the listeners exist. The initial focusPosition
        // value of 1 is delivered at that point.
        showKeyboard()
        bindDescription()
        bindInputListeners()
        setupObservers()
    }

    companion object
}
