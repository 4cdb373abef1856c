/*
 * The handle that dismiss callbacks receive; contentView is null when the dialog was built without
 * one.
 */
package com.mitanix.baseapp.ui.view.view.materialdialog

import android.view.View

/**
 * What a dialog's button and dismiss callbacks get to act on: the content view the dialog was
 * given, and dismissing it.
 */
interface DialogInterface {
    val contentView: View?

    fun dismiss()
}
