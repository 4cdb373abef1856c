/*
 * Corrects the phone's time by an offset to server time. setServerTime derives the offset from one
 * server reading, and now adds it to every local reading. Until a server time arrives the offset
 * is 0, so now is plain local time; syncWithServer fetches a reading in the background.
 */
package app.access.sdk.core.util;

import app.mitavik.core.AppPreferences;
import app.mitavik.core.ServerEnv;

import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wall clock corrected by the offset to the server's clock; the last server time given is also
 * kept in preferences.
 */
public class Clock {

    public static Clock instance;

    public long offset = 0L;

    public static Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }

    public long now() {
        return System.currentTimeMillis() + offset;
    }

    public long getTimeMillis() {
        return now();
    }

    public void setServerTime(long serverTime) {
        long local = System.currentTimeMillis();
        // For example, a server time of 1,000,500 read at local time 1,000,000 gives an offset of
        // 500, so now runs 500 ms ahead of the local clock.
        offset = serverTime - local;
        AppPreferences.getInstance().setServerTimestamp(serverTime);
    }

    /** Takes the server time from the Date header of the API host, on a worker thread. */
    public void syncWithServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(ServerEnv.BASE_URL).head().build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        // The Date header has one-second resolution; a response without one leaves
                        // the offset unchanged.
                        Date date = response.headers().getDate("Date");
                        if (date != null) {
                            setServerTime(date.getTime());
                        }
                    }
                } catch (Exception e) {
                    Logger.error("Clock", "syncWithServer: " + e.getMessage());
                }
            }
        }).start();
    }
}
