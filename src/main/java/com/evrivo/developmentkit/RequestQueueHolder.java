/*
 * Lazily creates one Volley queue for the process and hands it out through the synchronized
 * getInstance.
 */
package com.evrivo.developmentkit;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the kit, on the application context.
 */
final class RequestQueueHolder {

    private static RequestQueueHolder instance;
    private final RequestQueue queue;

    private RequestQueueHolder(Context context) {
        // Uses the application context, so the queue does not keep the activity or service that
        // the first caller passed in.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

    RequestQueue getQueue() {
        return queue;
    }
}
