// Stand-in for Anko's coroutine listeners (org.jetbrains.anko.sdk27.coroutines, anko-sdk27-coroutines):
// each listener launches its handler as a coroutine on the given context (the main dispatcher by default).
@file:Suppress("unused")

package org.jetbrains.anko.sdk27.coroutines

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(v) }
    }
}

fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(buttonView, isChecked) }
    }
}

fun TextView.onEditorAction(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: TextView?, actionId: Int, event: KeyEvent?) -> Unit
) {
    setOnEditorActionListener { v, actionId, event ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(v, actionId, event) }
        returnValue
    }
}

fun View.onTouch(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: View, event: MotionEvent) -> Unit
) {
    setOnTouchListener { v, event ->
        GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(v, event) }
        returnValue
    }
}
