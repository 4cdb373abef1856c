/*
 * Runs the use case body once per call, but a call made while a previous run has not yet finished
 * is ignored and its onResult never fires. launch switches to the main thread to raise inProgress,
 * then runs body on a Default coroutine. start runs body on the caller's thread. Errors are
 * recorded to Crashlytics and printed, and finally clears both flags.
 */
package com.mitanix.base.domain

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/** Use case, который можно запускать несколько раз, но выполняется он всегда только один */
abstract class BaseSingleUseCase<INPUT, RESULT> : BaseUseCase<INPUT, RESULT>, KoinComponent {

    /**
     * Set before each run and cleared in finally, so a body that throws still lets the next call
     * through.
     */
    private var running = false

    override val inProgress = MutableLiveData(false)

    override fun launch(input: INPUT, onResult: ((RESULT) -> Unit)?) {
        if (!running) {
            running = true
            // The Main dispatcher lets inProgress be set through value, which is only allowed on
            // the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                inProgress.value = true
                // A child coroutine moved to Default, so body does not block the main thread.
                launch(Dispatchers.Default) {
                    try {
                        body(input) { onResult?.invoke(it) }
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    } finally {
                        inProgress.postValue(false)
                        // Cleared only after the run ends, which reopens launch and start for new
                        // calls.
                        running = false
                    }
                }
            }
        }
    }

    /**
     * Blocks the calling thread until body returns, and returns at once if a run is already
     * active.
     */
    override fun start(input: INPUT, onResult: ((RESULT) -> Unit)?) {
        if (!running) {
            running = true
            inProgress.postValue(true)
            try {
                body(input) { onResult?.invoke(it) }
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            } finally {
                inProgress.postValue(false)
                running = false
            }
        }
    }
}
