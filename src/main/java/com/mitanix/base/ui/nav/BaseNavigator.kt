/*
 * Decouples navigation requests from the NavController. navigateEvent wraps the target in a
 * NavigationEvent and pushes it into a LiveEvent that the host observes. Callers may be on any
 * thread; a main-thread check chooses between setting the value and posting it.
 */
package com.mitanix.base.ui.nav

import android.os.Bundle
import android.os.Looper
import androidx.navigation.Navigator
import com.mitanix.base.data.repository.LiveEvent

/**
 * Navigators only post where to go; the activity that owns the navigation controller observes
 * [navigationEvent] and performs each navigation once.
 */
open class BaseNavigator {

    /**
     * A destination or action id, its arguments and the shared-element extras.
     */
    class NavigationEvent(
        val destinationId: Int,
        val arguments: Bundle? = null,
        val extras: Navigator.Extras? = null
    )

    val navigationEvent: LiveEvent<NavigationEvent> = LiveEvent()

    /**
     * Set at once on the main thread; from another thread it is posted to the main thread.
     */
    fun navigateEvent(destinationId: Int, arguments: Bundle? = null, extras: Navigator.Extras? = null) {
        val event = NavigationEvent(destinationId, arguments, extras)
        /**
         * Comparing the current thread's Looper with the main one identifies the main thread. A
         * thread with no Looper gets null and takes the post branch.
         */
        if (Looper.myLooper() == Looper.getMainLooper()) navigationEvent.value = event
        else navigationEvent.postValue(event)
    }
}
