/*
 * A single-method callback that receives each network status change as an int.
 */
package app.access.sdk.core;

/**
 * Told of every change of the network status (1 online, 0 offline).
 */
public interface NetworkChangeListener {
    void onNetworkChanged(int status);
}
