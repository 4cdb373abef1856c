/*
 * Reports busy exactly while BleCommands.sessionOpen is set, so callers can put off updates until
 * the session closes.
 */
package com.evrivo.developmentkit;

/**
 * Whether a reader exchange is being recorded right now; updates wait until it is not.
 */
final class EventLogger {

    private EventLogger() {
    }

    static boolean isBusy() {
        return BleCommands.sessionOpen;
    }
}
