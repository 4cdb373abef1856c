/*
 * Reports the end of one transaction: completed with no value, or failed with an exception that
 * carries its status.
 */
package com.selbevia.origo.api;

/**
 * Outcome of one mobile-keys transaction (startup, endpoint setup).
 */
public interface OrigoMobileKeysCallback {
    void handleMobileKeysTransactionCompleted();

    void handleMobileKeysTransactionFailed(OrigoMobileKeysException exception);
}
