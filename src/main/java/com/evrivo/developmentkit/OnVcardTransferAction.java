/*
 * Callback for the three outcomes of a vcard transfer: started, succeeded with a byte count, or
 * failed with a reason code.
 */
package com.evrivo.developmentkit;

interface OnVcardTransferAction {
    void onTransferRequestInitiated();

    void onTransferRequestSuccessful(int bytes);

    void onTransferRequestFailed(int reason);
}
