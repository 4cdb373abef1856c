/*
 * Single callback that delivers an integer code when a worker completes.
 */
package com.evrivo.developmentkit;

interface GenThreadListener {
    void onGenThreadCompleted(int code);
}
