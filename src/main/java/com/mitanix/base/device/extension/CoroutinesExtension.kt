/*
 * Launch helpers on GlobalScope: uiWork runs on the main dispatcher, bgWork on the default one,
 * and delayWork sleeps off the main thread before running work on main.
 */
package com.mitanix.base.device.extension

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun uiWork(work: suspend (() -> Unit)) = GlobalScope.launch(Dispatchers.Main) {
    work()
}

fun bgWork(work: suspend (() -> Unit)) = GlobalScope.launch {
    work()
}

fun delayWork(delayTimer: Long, work: suspend (() -> Unit)) = GlobalScope.launch {
    delay(delayTimer)
    GlobalScope.launch(Dispatchers.Main) {
        work()
    }
}
