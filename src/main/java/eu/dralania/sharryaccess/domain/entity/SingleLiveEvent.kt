/*
 * Gates every observer behind one shared pending flag. setValue raises the flag, and the first
 * wrapped observer to run clears it and receives the value. observeForever keeps its wrapper in a
 * map, so removeObserver called with the original observer finds the wrapper to remove.
 */
package eu.dralania.sharryaccess.domain.entity

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (a message to show, a door opened): each value set or posted is
 * handed to an observer once, and an observer that subscribes later does not get the old value
 * again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private val wrappers = mutableMapOf<Observer<in T>, Observer<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, gate(observer))
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        // getOrPut reuses the wrapper when the same observer is registered again.
        super.observeForever(wrappers.getOrPut(observer) { gate(observer) })
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        wrappers.remove(observer)?.let { super.removeObserver(it) } ?: super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before dispatch, so the wrappers that super.setValue calls see it. postValue also
        // ends up here on the main thread.
        pending.set(true)
        super.setValue(value)
    }

    private fun gate(observer: Observer<in T>): Observer<T> = Observer { value ->
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
