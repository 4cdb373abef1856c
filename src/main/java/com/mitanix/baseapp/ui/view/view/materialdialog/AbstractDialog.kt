package com.mitanix.baseapp.ui.view.view.materialdialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.DialogButton

/**
 * A dialog with a title, a message, an optional content view and up to two buttons; subclasses
 * decide how it is shown (centered or as a bottom sheet). [animationResId] is the raw animation
 * the design places above the title; -111 means none, and this build shows none.
 */
abstract class AbstractDialog(
    protected val context: Context,
    private val title: String?,
    private val message: String?,
    private val cancelable: Boolean,
    private val positiveButton: DialogButton?,
    private val negativeButton: DialogButton?,
    protected val animationResId: Int,
    override val contentView: View?
) : DialogInterface {

    protected abstract val dialog: Dialog

    private var onDismissListener: OnDismissListener? = null

    /**
     * A button's click handler; which is [BUTTON_POSITIVE] or [BUTTON_NEGATIVE].
     */
    abstract class OnClickListener {
        abstract fun onClick(dialogInterface: DialogInterface?, which: Int)
    }

    fun show() {
        dialog.show()
    }

    override fun dismiss() {
        dialog.dismiss()
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Builds the dialog's view and wires cancelling and dismissing to [dialog].
     */
    protected fun createView(): View {
        dialog.setCancelable(cancelable)
        dialog.setOnDismissListener { onDismissListener?.onDismiss(this) }

        val padding = context.resources.getDimensionPixelSize(R.dimen.dimen_16)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_background))

            title?.let { addView(createText(it, 20f)) }
            message?.let { addView(createText(it, 16f)) }
            contentView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                addView(view)
            }
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.END
                negativeButton?.let { addView(createButton(it, BUTTON_NEGATIVE)) }
                positiveButton?.let { addView(createButton(it, BUTTON_POSITIVE)) }
            }.also { addView(it) }
        }
    }

    private fun createText(text: String, size: Float) = TextView(context).apply {
        this.text = text
        textSize = size
        setTextColor(ContextCompat.getColor(context, R.color.color_text))
        setPadding(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen.dimen_8))
    }

    private fun createButton(button: DialogButton, which: Int) = MaterialButton(context).apply {
        text = button.title
        if (button.icon != 0) setIconResource(button.icon)
        setOnClickListener { button.onClickListener.onClick(this@AbstractDialog, which) }
    }

    companion object {
        const val BUTTON_POSITIVE = 1
        const val BUTTON_NEGATIVE = 2
    }
}
