package com.mitanix.base.data.repository

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Each value set here reaches every observer at most once, not again on re-subscription or
 * lifecycle restart.
 */
class LiveEvent<T> : MediatorLiveData<T>() {
    private val observers = ArraySet<PendingObserver<T>>()

    @MainThread
    override fun observe(owner : LifecycleOwner, observer : Observer<in T>) {
        val wrapper = PendingObserver<T>(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    /**
     * Observers given to observe are wrapped, so the wrapper matching the given observer must be
     * found and removed; one given to observeForever is not wrapped and is removed as it is.
     */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer || wrapper === observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                return
            }
        }
        super.removeObserver(observer)
    }

    /**
     * Marks every wrapper before dispatch, so each forwards this value once.
     */
    @MainThread
    public override fun setValue(t: T?) {
        observers.forEach { it.markPending() }
        super.setValue(t)
    }

    // Forwards a value only once after it has been set
    private class PendingObserver<T>(val observer : Observer<in T>)
        : Observer<T> {
        private var pending = false
        /**
         * Repeated deliveries of an already forwarded value, e.g. on return to the started state,
         * are dropped.
         */
        override fun onChanged(t : T?) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
        fun markPending() {
            pending = true
        }
    }
}
