package app.mitavik.core;

/**
 * Told when a connect asked for through SupremaAc.applyConfigurationInDevice ends: whether the
 * reader read the device's state.
 */
public interface ConnectCallback {
    void onComplete(boolean connected);
}
