/*
 * Wraps a Material BottomSheetDialog so the shared AbstractDialog content appears as a sheet
 * styled by Swp_BottomSheetDialog; the view built by createView is installed once, at
 * construction.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.DialogButton

/**
 * The dialog shown as a sheet at the bottom of the screen.
 */
class BottomSheetMaterialDialog(
    activity: Activity,
    title: String?,
    message: String?,
    cancelable: Boolean,
    positiveButton: DialogButton?,
    negativeButton: DialogButton?,
    animationResId: Int,
    contentView: View?
) : AbstractDialog(activity, title, message, cancelable, positiveButton, negativeButton, animationResId, contentView) {

    override val dialog: Dialog = BottomSheetDialog(activity, R.style.Swp_BottomSheetDialog)

    init {
        // This runs after the dialog property is set, because Kotlin runs property initializers
        // and init blocks in declaration order.
        dialog.setContentView(createView())
    }
}
