/*
 * Builds bottom-sheet and material dialogs, plus the input fields placed inside them, as extension
 * and top-level functions. Button specs arrive as Triples of title, icon value and callback and
 * are wrapped in DialogButton objects. In the bottom sheet their listeners run the callback and
 * then dismiss the dialog; in the plain dialog they only hand the dialog to the callback. Each
 * field builder inflates a small layout and gives the field the caller's view id so it can be
 * looked up later. Only when a callback is supplied does a builder report each change through it
 * as an untyped value.
 */
package com.mitanix.baseapp.ui.view.view

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import androidx.annotation.IdRes
import androidx.annotation.RawRes

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.BottomSheetMaterialDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import com.mitanix.baseapp.ui.view.view.materialdialog.MaterialDialog
import com.mitanix.baseapp.ui.view.view.materialdialog.OnDismissListener

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

/**
 * Forces the sheet fully open. The cast and the non-null assertion hold only for a
 * BottomSheetDialog whose layout contains the design_bottom_sheet container; otherwise this
 * throws.
 */
private fun expandBottomSheet(di: android.content.DialogInterface) {
    val view: FrameLayout = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
    val bottomSheetBehavior =
        BottomSheetBehavior.from(view)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * Wraps a view in a cancelable BottomSheetDialog with only the top corners rounded. The dialog is
 * returned unshown, so the caller must call show().
 */
fun Activity.createBottomSheet(contentView: View): BottomSheetDialog {
    val dialog = BottomSheetDialog(this, R.style.Swp_BottomSheetDialog)
    dialog.setContentView(contentView)
    dialog.setCancelable(true)
    contentView.outlineProvider = object : ViewOutlineProvider() {
        // Runs whenever the outline is requested, so the radius and size are read fresh each time.
        // For example, with a 300 px tall view and a 40 px radius, the rounded rectangle spans
        // 0..340, which pushes the lower corners outside the view.
        override fun getOutline(view: View, outline: Outline) {
            // set corner radius
            val radius: Float = resources.getDimension(R.dimen.dimen_16)
            // the extra height keeps the bottom corners square
            outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
        }
    }
    // Without clipping, the outline would only shape the shadow, and the content would still draw
    // square corners.
    contentView.clipToOutline = true

    // Expanding happens on show because the sheet container and its behavior are looked up from
    // the live dialog; this also skips the collapsed peek state.
    dialog.setOnShowListener { di ->
        expandBottomSheet(di)
    }
    return dialog
}

/**
 * Unlike createDialog, the button callbacks here take no argument, and the dialog is dismissed
 * right after each callback runs.
 */
fun Activity.createBottomSheetDialog(
    title: String?,
    message: String?,
    cancelable: Boolean = false,
    @RawRes
    animationResId: Int = -111,
    positiveButton: Triple<String, Int, () -> Unit>? = null,
    negativeButton: Triple<String, Int, () -> Unit>? = null,
    contentView: View? = null
): BottomSheetMaterialDialog {
    // A null Triple yields a null button, which is passed to the dialog as is.
    val positiveButtonDialog = positiveButton?.let {
        return@let DialogButton(
            positiveButton.first,
            positiveButton.second,
            object : AbstractDialog.OnClickListener() {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    positiveButton.third()
                    // Dismissing comes after the callback, so the callback still runs while the
                    // dialog is showing; if the interface is null, nothing is dismissed.
                    dialogInterface?.dismiss()
                }
            })
    }
    val negativeButtonDialog = negativeButton?.let {
        return@let DialogButton(
            negativeButton.first, negativeButton.second,
            object : AbstractDialog.OnClickListener() {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    negativeButton.third()
                    dialogInterface?.dismiss()
                }
            })
    }

    // animationResId and contentView are passed through untouched, including the default animation
    // value.
    return BottomSheetMaterialDialog(
        this,
        title,
        message,
        cancelable,
        positiveButtonDialog,
        negativeButtonDialog,
        animationResId,
        contentView
    )
}

/**
 * Creates a MaterialDialog
 */
fun Context.createDialog(
    title: String?,
    message: String?,
    cancelable: Boolean = false,
    @RawRes
    animationResId: Int = -111,
    positiveButton: Triple<String, Int, (dialogInterface: DialogInterface?) -> Unit>? = null,
    negativeButton: Triple<String, Int, (dialogInterface: DialogInterface?) -> Unit>? = null,
    contentView: View? = null,
    onDismissListener: OnDismissListener? = null
): MaterialDialog {
    // Here the callback receives the dialog interface, and closing is left to it. The wrapper
    // never dismisses, so a callback that ignores the argument leaves the dialog open.
    val positiveButtonDialog = positiveButton?.let {
        return@let DialogButton(
            positiveButton.first,
            positiveButton.second,
            object : AbstractDialog.OnClickListener() {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    positiveButton.third(dialogInterface)
                }
            })
    }
    val negativeButtonDialog = negativeButton?.let {
        return@let DialogButton(
            negativeButton.first,
            negativeButton.second,
            object : AbstractDialog.OnClickListener() {
                override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    negativeButton.third(dialogInterface)
                }
            })
    }


    // onDismissListener is only forwarded; it is the one extra argument compared with the
    // bottom-sheet builder.
    return MaterialDialog(
        this, title, message, cancelable,
        positiveButtonDialog, negativeButtonDialog, animationResId, contentView,
        onDismissListener
    )
}

/**
 * Helps to add an EditText to a dialog
 *
 * The parameter [onValueChangeCallback] is NOT null in case the dialog wants to react to value change.
 */
fun createDialogEditText(
    context: Context,
    @IdRes
    viewId: Int,
    hint: String?,
    preFilledText: String? = null,
    inputType: Int = InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
    onValueChangeCallback: ((Any) -> Unit)? = null
): View {
    // Inflating with a null root returns the layout's root view detached, so the caller must add
    // it to a parent.
    val inflater = LayoutInflater.from(context)
    val mainView = inflater.inflate(R.layout.layout_edit_text, null)
    val textInputLayout = mainView.findViewById<TextInputLayout>(R.id.inputLayout)
    textInputLayout.hint = hint
    val editText = mainView.findViewById<TextInputEditText>(R.id.editText)
    // The inner EditText, not the returned root, takes viewId, so callers find the field by that
    // id within the dialog's view tree.
    editText.id = viewId
    editText.inputType = inputType
    editText.setText(preFilledText)
    // Only an exact TYPE_CLASS_NUMBER gets the length filter; combined flags such as number plus
    // decimal do not match. The filter replaces any existing filters and caps input at 12
    // characters.
    if (inputType == InputType.TYPE_CLASS_NUMBER) {
        val phoneLengthFilter = InputFilter.LengthFilter(12)
        editText.filters = arrayOf(phoneLengthFilter)
    }

    // Without a callback, no watcher is attached and changes are not reported.
    if (onValueChangeCallback != null) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editText.error = null // this will remove error message
                // Fires on every change with the full current text as a String; for example,
                // typing "ab" sends "a" and then "ab".
                onValueChangeCallback.invoke(s.toString())
            }

        })
    }
    return mainView
}

/**
 * Helps to add a spinner field to a dialog
 *
 * The parameter [onValueChangeCallback] is NOT null in case the dialog wants to react to value change.
 * The [onValueChangeCallback] will get an [Array] of [Int] as object
 */
fun createDialogSpinner(
    context: Context,
    @IdRes
    viewId: Int,
    itemList: List<String>,
    hint: String?,
    onValueChangeCallback: ((Any) -> Unit)? = null
): View {
    val inflater = LayoutInflater.from(context)
    val mainView = inflater.inflate(R.layout.layout_spinner, null)

    // setup adapter
    val autoCompleteTextView =
        mainView.findViewById<MaterialAutoCompleteTextView>(R.id.autoCompleteSpinner)
    val adapter = ArrayAdapter(context, R.layout.spinner_item, itemList)
    autoCompleteTextView.setAdapter(adapter)

    // spinner item selected listener
    if (onValueChangeCallback != null) {
        // itemList[position] in the handler assumes the adapter shows itemList unfiltered; setting
        // the text with filtering disabled keeps it that way.
        autoCompleteTextView.setOnItemClickListener { parent, view, position, id ->
            onSpinnerItemClick(
                autoCompleteTextView,
                itemList,
                onValueChangeCallback,
                parent,
                view,
                position,
                id
            )
        }
    }

    // Set Layout text and more
    val spinner = mainView.findViewById<TextInputLayout>(R.id.spinner)
    // Here viewId goes to the TextInputLayout, not to the text view, unlike in the text field
    // builders.
    spinner.id = viewId
    spinner.hint = hint

    return mainView
}

/**
 * React to a spinner item click
 */
private fun onSpinnerItemClick(
    autoCompleteTextView: MaterialAutoCompleteTextView,
    itemList: List<String>,
    onValueChangeCallback: ((Any) -> Unit),
    parent: AdapterView<*>?,
    view: View?,
    position: Int,
    id: Long
) {
    // Passing false stops the new text from filtering the dropdown. The callback gets a
    // one-element Array holding the position; for example, picking the third item sends [2].
    autoCompleteTextView.setText(itemList[position], false)
    val values = arrayOf(position)
    onValueChangeCallback.invoke(values)
}

/**
 * Helps to add a Switch field to a dialog
 *
 * The parameter [onValueChangeCallback] is NOT null in case the dialog wants to react to value change.
 */
fun createDialogSwitch(
    context: Context,
    @IdRes
    viewId: Int,
    label: String?,
    onValueChangeCallback: ((Int?, Any) -> Unit)? = null,
): SwitchMaterial {
    val inflater = LayoutInflater.from(context)
    // The cast requires the layout's root to be a SwitchMaterial; otherwise it throws
    // ClassCastException.
    val switchMaterial = inflater.inflate(R.layout.layout_switch, null) as SwitchMaterial
    switchMaterial.id = viewId
    switchMaterial.text = label

    if (onValueChangeCallback != null) {
        // The callback gets the switch's id, which equals viewId, and the new checked state as a
        // Boolean.
        switchMaterial.onCheckedChange { buttonView, isChecked ->
            onValueChangeCallback.invoke(buttonView?.id, isChecked)
        }
    }

    return switchMaterial
}

/**
 * Helps to add an EditText to a dialog
 *
 * The parameter [onValueChangeCallback] is NOT null in case the dialog wants to react to value change.
 * The [onValueChangeCallback] will get [String] as object
 */
fun createDialogTextArea(
    context: Context,
    @IdRes
    viewId: Int,
    hint: String?,
    preFilledText: String? = null,
    lineAmount: Int = 1,
    onValueChangeCallback: ((Any) -> Unit)? = null
): View {
    val inflater = LayoutInflater.from(context)
    val mainView = inflater.inflate(R.layout.layout_text_area, null)
    val textInputLayout = mainView.findViewById<TextInputLayout>(R.id.inputLayout)
    textInputLayout.hint = hint

    val editText = mainView.findViewById<TextInputEditText>(R.id.editText)
    editText.id = viewId
    editText.setText(preFilledText)
    // setLines fixes the height at lineAmount lines whatever the content. No input type is set, so
    // the layout's default stays.
    editText.setLines(lineAmount)

    if (onValueChangeCallback != null) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Behaves like the single-line field: it clears the error and sends the full text as a
            // String on every change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                editText.error = null // this will remove error message
                onValueChangeCallback.invoke(s.toString())
            }

        })
    }
    return mainView
}
