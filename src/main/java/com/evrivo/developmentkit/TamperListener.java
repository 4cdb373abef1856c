/*
 * Single-method callback raised with a code when tampering or intrusion is detected.
 */
package com.evrivo.developmentkit;

interface TamperListener {
    void onTamperAndIntrusionDetected(int code);
}
