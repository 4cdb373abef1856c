/*
 * Callback pair reporting whether a message to a given device succeeded or failed.
 */
package app.mitavik.core;

import device.session.AcDevice;

public interface MessageCallback {

    void onMessage(AcDevice device);
    void onMessageFailed(AcDevice device);

}
