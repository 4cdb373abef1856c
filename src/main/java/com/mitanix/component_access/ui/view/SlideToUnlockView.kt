/*
 * Turns a 0–100 seek bar into a one-shot trigger. On release, a value of 90 or more pins the thumb
 * at 100, disables the bar and calls the listener, while a lower value animates back to 0 over 250
 * ms. The opening flag blocks a second trigger until completeSlider clears it. cursorAnimator
 * holds the only running thumb animation, so each new touch or slide-back cancels it first.
 */
package com.mitanix.component_access.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The door-opening slider of the access card: dragging the thumb to the end fires the opening
 * listener once; a thumb let go earlier slides back. While the opening runs the slider stays at
 * the end; [completeSlider] shows the result and brings the thumb back.
 */
class SlideToUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var onDoorOpeningListener: (() -> Unit)? = null
    private var opening = false
    private var cursorAnimator: ValueAnimator? = null

    init {
        max = MAX_PROGRESS
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Progress is read only on release, so changes during the drag need no handling.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Grabbing the thumb during a slide-back stops the animation, so it doesn't pull
                // the thumb out from under the finger.
                finishCursorAnimation()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Releases during an opening are ignored until completeSlider runs.
                if (opening) return
                // For example, a release at 92 opens the door and a release at 89 slides back.
                if (progress >= UNLOCK_THRESHOLD) {
                    opening = true
                    progress = MAX_PROGRESS
                    // Disabling the bar keeps further touches from moving the pinned thumb while
                    // the listener's work runs.
                    isEnabled = false
                    onDoorOpeningListener?.invoke()
                } else {
                    slideBack()
                }
            }
        })
    }

    fun setOnDoorOpeningListener(listener: () -> Unit) {
        onDoorOpeningListener = listener
    }

    /**
     * Stops the thumb's moving hint, if it runs.
     */
    fun finishCursorAnimation() {
        cursorAnimator?.cancel()
        cursorAnimator = null
    }

    /**
     * Ends an opening: the slider shows [success] (activated state for a door opened) and slides
     * back for the next one.
     */
    fun completeSlider(success: Boolean) {
        // The activated state stays after the slide-back until the next completeSlider call.
        isActivated = success
        opening = false
        isEnabled = true
        slideBack()
    }

    private fun slideBack() {
        finishCursorAnimation()
        // The animation starts from wherever the thumb is, for example from 100 to 0 after an
        // opening.
        cursorAnimator = ValueAnimator.ofInt(progress, 0).apply {
            duration = SLIDE_BACK_MS
            addUpdateListener { progress = it.animatedValue as Int }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        finishCursorAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MAX_PROGRESS = 100
        const val UNLOCK_THRESHOLD = 90
        const val SLIDE_BACK_MS = 250L
    }
}
