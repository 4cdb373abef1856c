/*
 * Tracks the default network. init takes the connectivity service, start registers one system
 * callback, and release removes it so that start can register again. The callback stamps or clears
 * the disconnect time in preferences and passes 1 or 0 to the single registered listener.
 * getStatus asks the system directly and does not depend on the callback.
 */
package app.access.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.access.sdk.core.NetworkChangeListener;
import app.mitavik.core.AppPreferences;

/**
 * Follows the default network. The status is 1 while a network is connected, else 0; the time
 * the network went away is kept in preferences until it comes back.
 */
public class NetworkMonitor {

    public static final int OFFLINE = 0;
    public static final int ONLINE = 1;

    public static NetworkMonitor instance;

    public ConnectivityManager connectivityManager;
    public NetworkChangeListener listener;
    public ConnectivityManager.NetworkCallback networkCallback;

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void start() {
        // Without init there is nothing to register with; a second start while a callback is live
        // does nothing.
        if (connectivityManager == null || networkCallback != null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Coming back online clears the stored disconnect time before the listener hears
                // of it.
                AppPreferences.getInstance().clearNetworkDisconnectTime();
                notifyStatus(ONLINE);
            }

            @Override
            public void onLost(Network network) {
                AppPreferences.getInstance().setNetworkDisconnectTime(System.currentTimeMillis());
                notifyStatus(OFFLINE);
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public void release() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
    }

    public int getStatus() {
        if (connectivityManager == null) {
            return OFFLINE;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, also counts as OFFLINE.
        return info != null && info.isConnected() ? ONLINE : OFFLINE;
    }

    public void register(NetworkChangeListener listener) {
        // Only one listener is kept; a later register replaces the earlier one.
        this.listener = listener;
    }

    public void unregister() {
        this.listener = null;
    }

    public final void notifyStatus(int status) {
        // The listener is read into a local once, so an unregister on another thread between the
        // check and the call cannot lead to a call on null.
        NetworkChangeListener current = listener;
        if (current != null) {
            current.onNetworkChanged(status);
        }
    }
}
