/*
 * Holds the process-wide mobile keys and reader connection controller. getInstance creates the
 * single instance on first use. initialize builds OrigoMobileKeys first, because the controller is
 * built around it, and the getters return null until that has run. Every method locks the
 * instance, so isInitialized or a getter never runs midway through initialize.
 */
package com.selbevia.origo.api;

import android.content.Context;

import com.selbevia.origo.api.ble.OrigoReaderConnectionController;
import com.selbevia.origo.api.ble.OrigoScanConfiguration;

/**
 * Entry point of the mobile-keys API: one per process, initialized once with the application's
 * configuration; then gives the mobile keys and the reader connection controller.
 */
public final class OrigoMobileKeysApi {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OrigoMobileKeysApi instance;

    private OrigoMobileKeys mobileKeys;
    private OrigoReaderConnectionController readerConnectionController;

    private OrigoMobileKeysApi() {
    }

    public static synchronized OrigoMobileKeysApi getInstance() {
        if (instance == null) {
            instance = new OrigoMobileKeysApi();
        }
        return instance;
    }

    public synchronized boolean isInitialized() {
        return mobileKeys != null;
    }

    public synchronized void initialize(Context context, OrigoApiConfiguration apiConfiguration,
                                        OrigoScanConfiguration scanConfiguration, String applicationId) {
        // Both objects keep the application context rather than the one passed in, which may be a
        // short-lived Activity.
        Context applicationContext = context.getApplicationContext();
        // Calling initialize again replaces both objects. isInitialized looks only at this field.
        mobileKeys = new OrigoMobileKeys(applicationContext, apiConfiguration, applicationId);
        readerConnectionController =
                new OrigoReaderConnectionController(applicationContext, mobileKeys, scanConfiguration);
    }

    /** Null until initialize has run. */
    public synchronized OrigoMobileKeys getMobileKeys() {
        return mobileKeys;
    }

    /** Null until initialize has run. */
    public synchronized OrigoReaderConnectionController getOrigiReaderConnectionController() {
        return readerConnectionController;
    }
}
