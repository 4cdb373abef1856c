/*
 * Runs the use case body either in a new global coroutine or on the calling thread, with no guard
 * against overlapping runs. Any thrown error is recorded to Crashlytics and printed, never
 * rethrown. inProgress is set to true before each run and reset to false when it ends.
 */
package com.mitanix.base.domain

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/** Use case, который можно запускать много параллельных корутин */
abstract class BaseMultipleUseCase<INPUT, RESULT> : BaseUseCase<INPUT, RESULT>, KoinComponent {

    override val inProgress = MutableLiveData(false)

    override fun launch(input: INPUT, onResult: ((RESULT) -> Unit)?) {
        // Set directly rather than posted, so launch must be called on the main thread.
        inProgress.value = true
        // Without a dispatcher, GlobalScope runs on Dispatchers.Default, so the reset in finally
        // has to use postValue.
        GlobalScope.launch {
            try {
                // onResult runs on whichever thread body invokes its callback from.
                body(input) { onResult?.invoke(it) }
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            } finally {
                inProgress.postValue(false)
            }
        }
    }

    /**
     * Blocks the caller until body returns, and postValue lets it be called from any thread.
     */
    override fun start(input: INPUT, onResult: ((RESULT) -> Unit)?) {
        inProgress.postValue(true)
        try {
            body(input) { onResult?.invoke(it) }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } finally {
            inProgress.postValue(false)
        }
    }
}
