/*
 * Keeps a process-wide, lazily created list of UpdationListener objects and fans out four kinds of
 * end-of-check events to them. Each notify method posts a task to a Handler bound to the context's
 * main looper with a 1 ms delay, so callbacks run later on the main thread and reach whichever
 * listeners are registered when the task runs, not when it was posted.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stores the listeners of the updations and notifies them on the main looper.
 * <p>
 * Important:
 * Use {@link #addListener(UpdationListener)} to register listeners. To remove use {@link #removeListener(UpdationListener)}
 */

final class UpdateListeners {

    /**
     * Null until the first addListener call; every reader checks for null, so notifying or
     * removing before any registration does nothing. The copy-on-write list lets a listener remove
     * itself during a callback without breaking the loop.
     */
    private static List<UpdationListener> listeners;

    static void addListener(UpdationListener listener) {
        if (listeners == null)
            listeners = new CopyOnWriteArrayList<>();
        // Duplicates are skipped, so each listener gets one callback per event however often it
        // registers.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    static void removeListener(UpdationListener listener) {
        if (listeners == null)
            return;
        listeners.remove(listener);
    }

    static void notifyRevokeCheck(Context context) {
        Handler notifier = new Handler(context.getMainLooper());
        notifier.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listeners == null)
                    return;
                // Iterates a snapshot of the list, so listeners added during these callbacks are
                // not called until the next event.
                for (UpdationListener listener : listeners)
                    listener.onRevokeCheckEnded();
            }
        }, 1);
    }

    static void notifyTransferableCheck(Context context) {
        Handler notifier = new Handler(context.getMainLooper());
        notifier.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listeners == null)
                    return;
                for (UpdationListener listener : listeners)
                    listener.onTransferableCheckEnded();
            }
        }, 1);
    }

    static void notifyPartUpdation(Context context) {
        Handler notifier = new Handler(context.getMainLooper());
        notifier.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listeners == null)
                    return;
                for (UpdationListener listener : listeners)
                    listener.onPartUpdationEnded();
            }
        }, 1);
    }

    static void notifyCompleteUpdation(Context context) {
        Handler notifier = new Handler(context.getMainLooper());
        notifier.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listeners == null)
                    return;
                for (UpdationListener listener : listeners)
                    listener.onCompleteUpdationEnded();
            }
        }, 1);
    }
}
