/*
 * Holds one dialog button's title, icon value and click listener, fixed at construction.
 */
package com.mitanix.baseapp.ui.view.view

import com.mitanix.baseapp.ui.view.view.materialdialog.AbstractDialog

class DialogButton(
    val title: String,
    val icon: Int,
    val onClickListener: AbstractDialog.OnClickListener
)
