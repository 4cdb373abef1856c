/*
 * Wraps a plain platform Dialog around the shared AbstractDialog content, with the window title
 * bar turned off. Building it does all the setup, and an optional dismiss listener is attached
 * last.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.mitanix.baseapp.ui.view.view.DialogButton

/**
 * The dialog shown in the middle of the screen.
 */
class MaterialDialog(
    context: Context,
    title: String?,
    message: String?,
    cancelable: Boolean,
    positiveButton: DialogButton?,
    negativeButton: DialogButton?,
    animationResId: Int,
    contentView: View?,
    onDismissListener: OnDismissListener?
) : AbstractDialog(context, title, message, cancelable, positiveButton, negativeButton, animationResId, contentView) {

    override val dialog: Dialog = Dialog(context)

    init {
        // Android requires window features to be requested before setContentView, so this must
        // stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(createView())
        // A listener is attached only when one is given; otherwise the dialog keeps none.
        onDismissListener?.let { setOnDismissListener(it) }
    }
}
