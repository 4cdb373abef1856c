/*
 * Chosen through OrigoScanConfiguration.Builder.setScanMode, which defaults to
 * OPTIMIZE_POWER_CONSUMPTION.
 */
package com.selbevia.origo.api.ble;

/**
 * Trade-off of the reader scan: quick answers or a saved battery.
 */
public enum OrigoScanMode {
    OPTIMIZE_PERFORMANCE,
    OPTIMIZE_POWER_CONSUMPTION
}
