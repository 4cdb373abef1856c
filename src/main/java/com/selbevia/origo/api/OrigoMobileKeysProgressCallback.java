/*
 * Adds progress steps to the completed or failed outcome of OrigoMobileKeysCallback, so one
 * listener gets both.
 */
package com.selbevia.origo.api;

/**
 * Outcome of a longer mobile-keys transaction (endpoint update, unregistration), with its steps.
 */
public interface OrigoMobileKeysProgressCallback extends OrigoMobileKeysCallback {
    void handleMobileKeysTransactionProgress(OrigoProgressEvent progressEvent);
}
