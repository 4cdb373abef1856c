/*
 * Visibility setters for View, each as an extension and as a top-level function that takes the
 * view first. The JvmName annotations give the top-level forms distinct static names for Java
 * callers.
 */
package com.mitanix.base.ui.extension

import android.view.View

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * VISIBLE when [visible] is true, GONE otherwise.
 */
fun View.setVisibleOrGone(visible: Boolean) {
    // GONE frees the view's space in the layout, so neighbouring views shift.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * VISIBLE when [visible] is true, INVISIBLE otherwise, so the view keeps its place in the layout.
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

// The same helpers called with the view as the first argument

@JvmName("setVisibleView")
fun setVisible(view: View) = view.setVisible()

/**
 * Without the JvmName this would compile to the same static signature as the extension above,
 * because an extension's receiver becomes its first parameter.
 */
@JvmName("setInvisibleView")
fun setInvisible(view: View) = view.setInvisible()

@JvmName("setVisibleOrGoneView")
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

@JvmName("setVisibleOrInvisibleView")
fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)
