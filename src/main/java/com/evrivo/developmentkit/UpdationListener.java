/*
 * Callbacks signalling the end of four separate update or check steps.
 */
package com.evrivo.developmentkit;

interface UpdationListener {
    void onCompleteUpdationEnded();

    void onPartUpdationEnded();

    void onRevokeCheckEnded();

    void onTransferableCheckEnded();
}
