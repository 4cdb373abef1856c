/*
 * Keeps a static, lazily created list of transfer listeners and passes each event to all of them
 * on the main looper, 1 ms after the call. Because the list is a CopyOnWriteArrayList, listeners
 * can add or remove themselves during a notification without disturbing the loop that is running.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

class VcardTransferNotifier {

    /**
     * Null until the first addListener; the notifiers and removeListener treat null as having no
     * listeners.
     */
    private static List<OnVcardTransferAction> transferListeners;

    static void notifyRequestInitiated(Context context) {
        // The null check runs when the task runs, so a listener added within the 1 ms delay still
        // receives the event.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (transferListeners == null) {
                    return;
                }
                for (OnVcardTransferAction listener : transferListeners) {
                    listener.onTransferRequestInitiated();
                }
            }
        }, 1L);
    }

    static void removeListener(OnVcardTransferAction listener) {
        if (transferListeners == null) {
            return;
        }
        transferListeners.remove(listener);
    }

    static void notifyRequestFailed(Context context, final int reason) {
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (transferListeners == null) {
                    return;
                }
                for (OnVcardTransferAction listener : transferListeners) {
                    listener.onTransferRequestFailed(reason);
                }
            }
        }, 1L);
    }

    static void notifyRequestSuccessful(Context context, final int bytes) {
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (transferListeners == null) {
                    return;
                }
                for (OnVcardTransferAction listener : transferListeners) {
                    listener.onTransferRequestSuccessful(bytes);
                }
            }
        }, 1L);
    }

    static void addListener(OnVcardTransferAction listener) {
        if (transferListeners == null) {
            transferListeners = new CopyOnWriteArrayList<>();
        }
        // Skips a listener that is already present, so the same listener is never notified twice
        // per event.
        if (!transferListeners.contains(listener)) {
            transferListeners.add(listener);
        }
    }

}
