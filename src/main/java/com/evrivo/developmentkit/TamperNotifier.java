/*
 * Keeps a static list of tamper listeners and delivers a code to each of them on the context's
 * main looper. notifyTamper posts the delivery with a 1 ms delay instead of calling listeners in
 * the caller's thread. The list is read when the post runs, so listeners added before then are
 * included.
 */
package com.evrivo.developmentkit;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class TamperNotifier {
    private static List<TamperListener> listeners = null;

    static void notifyTamper(final Context context, final int code) {
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                List<TamperListener> list = TamperNotifier.listeners;
                if (list != null) {
                    for (TamperListener listener : list) {
                        listener.onTamperAndIntrusionDetected(code);
                    }
                }
            }
        }, 1);
    }

    static void addListener(TamperListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // A listener already present, as judged by equals, is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

}
