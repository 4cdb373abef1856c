/*
 * Callback for a dialog's dismissal; the handle passed may be null.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

interface OnDismissListener {
    fun onDismiss(dialogInterface: DialogInterface?)
}
