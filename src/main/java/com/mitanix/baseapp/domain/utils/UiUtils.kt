/*
 * Helpers that build and style views in code: checkable and contact chips, a circle-cropped
 * bitmap, a currency formatter, list dividers and pull-to-refresh colours. The animation
 * extensions change visibility only when timing ends, through an animator listener or a delayed
 * post, so the final state arrives about one animation length after the call. The text helpers
 * attach ClickableSpan objects and switch the TextView to LinkMovementMethod so taps reach them.
 * addShowMoreToTextView stores the untruncated text in the view's tag on its first call and reads
 * it back on every toggle, so that view's tag must hold nothing else.
 */
package com.mitanix.baseapp.domain.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.chip.Chip
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.extension.getColorCompat
import com.mitanix.base.ui.extension.setGone
import com.mitanix.base.ui.extension.setInvisible
import com.mitanix.base.ui.extension.setVisible
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.decoration.BottomlessDividerItemDecoration

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import org.jetbrains.anko.dimen

import splitties.resources.color

/**
 * Animation lengths in milliseconds.
 */
const val SHORT_ANIM_DURATION = 300L
const val ANIM_DURATION = 1200L
const val LONG_ANIM_DURATION = 3000L

/**
 * Hides the status and navigation bars while keeping a stable layout; with immersive sticky, bars
 * shown by a swipe hide again on their own.
 */
const val FLAGS_FULLSCREEN =
    View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

fun createChipView(
    context: Context,
    chipTag: Any?,
    chipName: String,
    checked: Boolean = false
) = Chip(context).apply {
    setTextAppearanceResource(R.style.TextAppearance_Swp_Tag)
    tag = chipTag
    text = chipName
    isCheckable = true
    isCheckedIconVisible = false
    isChecked = checked
    chipMinHeight = context.dimen(R.dimen.dimen_40).toFloat()
    chipEndPadding = context.dimen(R.dimen.dimen_16).toFloat()
    chipStartPadding = context.dimen(R.dimen.dimen_16).toFloat()
    // Android uses the first state set that matches, so the selected entry must come before the
    // enabled one: selected gives white, otherwise enabled gives signature colour.
    chipIconTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled)),
        intArrayOf(context.getColorCompat(R.color.color_white), context.getColorCompat(R.color.color_signature))
    )
    chipBackgroundColor = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled)),
        intArrayOf(context.getColorCompat(R.color.color_signature), context.getColorCompat(R.color.color_white))
    )
    setTextColor(
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(context.getColorCompat(R.color.color_white), context.getColorCompat(R.color.color_signature))
        )
    )
}

/**
 * A tap on the chip body calls onEditIconClicked and a tap on the close icon calls
 * onCloseIconClicked; text and icon are white on a signature background in every state.
 */
fun createContactChipView(
    context: Context,
    chipIdentifier: String? = null,
    chipName: String? = null,
    thumbnail: String? = null,
    onEditIconClicked: () -> Unit,
    onCloseIconClicked: () -> Unit
) = Chip(context).apply {
    setTextAppearanceResource(R.style.TextAppearance_Swp_Tag)
    text = chipName
    setTextColor(this.context.color(R.color.color_white))
    chipMinHeight = context.dimen(R.dimen.dimen_40).toFloat()
    chipEndPadding = context.dimen(R.dimen.dimen_8).toFloat()
    chipStartPadding = context.dimen(R.dimen.dimen_8).toFloat()
    isCloseIconVisible = true
    closeIconTint = ColorStateList.valueOf(context.getColorCompat(R.color.color_white))
    chipBackgroundColor = context.getColorStateList(R.color.color_signature)

    setOnClickListener {
        onEditIconClicked()
    }

    setOnCloseIconClickListener {
        onCloseIconClicked()
    }
}


/**
 * Fires the click listener at once, then shows the pressed look for delay milliseconds (300 by
 * default) until releasePressedState clears it.
 */
fun ImageButton.simulateClick(delay: Long = 300L) {
    performClick()
    isPressed = true
    invalidate()
    postDelayed({ releasePressedState(this) }, delay)
}

private fun releasePressedState(button: ImageButton) {
    button.invalidate()
    button.isPressed = false
}

/**
 * Masks the bitmap to a circle centred on the bitmap with radius half its width; a 200×100 bitmap
 * gives centre (100, 50) and radius 100, so the 100-pixel height crops the circle top and bottom.
 */
fun getCircledBitmap(bitmap: Bitmap): Bitmap {
    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply { isAntiAlias = true }
    val canvas = Canvas(output)
    // Fully transparent background, so every pixel outside the circle keeps alpha 0.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawCircle(
        (bitmap.width / 2).toFloat(),
        (bitmap.height / 2).toFloat(),
        (bitmap.width / 2).toFloat(),
        paint
    )
    // Set only after the circle is drawn, so the circle draws normally and SRC_IN keeps bitmap
    // pixels only where the circle is opaque.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    val rect = Rect(0, 0, bitmap.width, bitmap.height)
    canvas.drawBitmap(bitmap, rect, rect, paint)
    return output
}

/**
 * Uses the device locale's layout with the currency code from BuildingConfig.currency;
 * Currency.getInstance throws IllegalArgumentException for an unknown code. The maximum fraction
 * digits stay at the currency's default, so with a two-digit currency 12 formats without decimals
 * and 12.5 with one.
 */
fun getLocalCurrencyNumberFormat(): NumberFormat {
    return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        currency = Currency.getInstance(BuildingConfig.currency)
        minimumFractionDigits = 0 // Whole amounts are shown without decimals
    }
}

/**
 * Leaves exactly one divider decoration, so repeated calls do not stack dividers. The layout
 * manager must be set and be a LinearLayoutManager or subclass, or the cast throws.
 */
fun RecyclerView.setBottomlessDividerItemDecoration(@DimenRes horizontalPaddingDimenRes: Int? = null) {
    // Always removes index 0 because the remaining decorations shift down after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
    val context = this.context
    addItemDecoration(
        BottomlessDividerItemDecoration(
            context,
            (layoutManager as LinearLayoutManager).orientation,
            horizontalPaddingDimenRes
        )
    )
}

/**
 * Starts one view-height below its place and slides back over 500 ms; fillAfter keeps the end
 * transform. Before layout the height is 0, so no movement shows.
 */
fun View.slideUp() {
    setVisible()
    TranslateAnimation(0f, 0f, this.height.toFloat(), 0f).apply {
        duration = 500L
        fillAfter = true
        startAnimation(this)
    }
}

/**
 * Moves down by 1.2 heights over 500 ms (a 100 px view moves 120 px, past its own bounds), then
 * setGone runs after the same 500 ms.
 */
fun View.slideDown() {
    TranslateAnimation(0f, 0f, 0f, this.height * 1.2f).apply {
        duration = 500L
        fillAfter = true
        startAnimation(this)
    }

    // Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
    // normally the main thread.
    Handler().postDelayed({ hideView(this) }, 500L)
}

private fun hideView(view: View) {
    view.setGone()
}

/**
 * Grows a circle from the centre to the farthest corner: a 200×100 view gives centre (100, 50) and
 * radius √(100²+50²) ≈ 111.8. A laid-out view with no pending layout is revealed at once; any
 * other waits for its next layout pass.
 */
fun View.showLayoutRevealAnimation() {
    this.setVisible()
    val cx = this.width / 2
    val cy = this.height / 2
    val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
    // createCircularReveal needs an attached, measured view, hence this check.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested()) {
        val anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, finalRadius)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@showLayoutRevealAnimation.setVisible()
            }
        })
        anim.start()
    } else {
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the reveal runs once, not on every later layout change.
                view.removeOnLayoutChangeListener(this)
                val anim =
                    ViewAnimationUtils.createCircularReveal(
                        this@showLayoutRevealAnimation,
                        cx,
                        cy,
                        0f,
                        finalRadius
                    )
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@showLayoutRevealAnimation.setVisible()
                    }
                })
                anim.start()
            }
        })
    }
}

/**
 * Shrinks a circle from the corner distance to zero, then sets the view invisible, not gone, so it
 * keeps its layout space. The animator is created at once, with no wait for layout.
 */
fun View.hideLayoutRevealAnimation() {
    // Made visible first so the shrinking circle is seen even when the view starts hidden.
    this.setVisible()
    val cx = this.width / 2
    val cy = this.height / 2
    val initialRadius = Math.hypot(cx.toDouble(), cy.toDouble())
    val anim = ViewAnimationUtils.createCircularReveal(
        this,
        cx,
        cy,
        initialRadius.toFloat(),
        0f
    )
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            this@hideLayoutRevealAnimation.setInvisible()
        }
    })
    anim.start()
}

/**
 * Appends a space and clickableText to the current text and turns the first occurrence of
 * clickableText into a bold, signature-coloured link without underline that calls onClick; the
 * built text is also returned.
 */
fun TextView.setSpannableClickableText(clickableText: String, onClick: () -> Unit): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder("$text $clickableText")
    // Routes touches to the ClickableSpan; without it the link is drawn but does not respond.
    movementMethod = LinkMovementMethod.getInstance()

    // The appended text makes this check pass every time the builder is created here.
    if (spannableString.contains(clickableText)) {
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = false
                // Adds bold to the paint's current typeface rather than replacing its font family.
                textPaint.typeface = Typeface.create(textPaint.typeface, Typeface.BOLD)
                textPaint.color = context.getColorCompat(R.color.color_signature)
            }

            override fun onClick(widget: View) {
                onClick.invoke()
            }
        }, spannableString.indexOf(clickableText), spannableString.indexOf(clickableText) + clickableText.length, 0)
    }

    setText(spannableString, TextView.BufferType.SPANNABLE)

    return spannableString
}

fun SwipeRefreshLayout.setupRefresh(onRefresh: () -> Unit) {
    setColorSchemeColors(ContextCompat.getColor(context, R.color.color_signature))
    setOnRefreshListener {
        onRefresh()
    }
}

/**
 * The copy keeps the existing spans and underlines the whole text; a later text assignment drops
 * the underline.
 */
fun TextView.underlineText() {
    val content = SpannableString(this.text)
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    this.text = content
}

fun TextView.addShowMoreToTextView(lines: Int, expanded: Boolean) {
    val showLess = "View Less"
    val showMore = "View More"

    val options = if (expanded) showMore else showLess


    if (tag == null) {
        tag = text
    }
    viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed at once, since the text set below starts another layout that would truncate
            // again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            text = when {
                lines == 0 -> {
                    val lineEnd = layout.getLineEnd(0)
                    val splitText = text.subSequence(0, lineEnd - options.length + 1)
                    "$splitText $options"
                }
                lines > 0 && lineCount >= lines -> {
                    val lineEnd = layout.getLineEnd(lines - 1)
                    val splitText =
                        text.subSequence(0, lineEnd - options.length + 1)
                    "$splitText $options"
                }
                else -> {
                    val lineEnd = layout.getLineEnd(layout.lineCount - 1)
                    val splitText = text.subSequence(0, lineEnd)
                    "$splitText $options"
                }
            }
            movementMethod =
                LinkMovementMethod.getInstance()
            // The text is read as HTML, so any markup in it is interpreted before the label is
            // searched.
            val str = SpannableStringBuilder(Html.fromHtml(text.toString()))
            if (str.contains(options)) {
                str.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Reassigning layoutParams requests a layout so the height fits the
                        // restored text and the listener added by the next call fires.
                        layoutParams = layoutParams
                        setText(tag.toString(), TextView.BufferType.SPANNABLE)
                        invalidate()
                        if (expanded) addShowMoreToTextView(-1, false) else addShowMoreToTextView(
                            3, true
                        )
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.isUnderlineText = false
                        textPaint.color = context.getColorCompat(R.color.color_signature)
                    }
                }, str.indexOf(options), str.indexOf(options) + options.length, 0)
            }
            setText(str, TextView.BufferType.SPANNABLE)
        }
    })
}
