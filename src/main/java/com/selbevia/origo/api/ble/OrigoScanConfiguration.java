/*
 * Immutable scan settings made through Builder. The Builder constructor requires the triggers and
 * the lock service codes. Background scanning defaults to off and the scan mode to power saving
 * unless set. build reads the Builder's fields at that moment, so changing the Builder afterwards
 * does not alter a configuration already built.
 */
package com.selbevia.origo.api.ble;

/**
 * What the reader scan looks for: the opening triggers and the lock service codes of the site.
 */
public final class OrigoScanConfiguration {
    private final OrigoOpeningTrigger[] openingTriggers;
    private final Integer[] lockServiceCodes;
    private final boolean allowBackgroundScanning;
    private final OrigoScanMode scanMode;

    /**
     * The constructor is private, so a configuration can only come from Builder.build.
     */
    private OrigoScanConfiguration(Builder builder) {
        openingTriggers = builder.openingTriggers;
        lockServiceCodes = builder.lockServiceCodes;
        allowBackgroundScanning = builder.allowBackgroundScanning;
        scanMode = builder.scanMode;
    }

    public OrigoOpeningTrigger[] getOpeningTriggers() {
        return openingTriggers;
    }

    public Integer[] getLockServiceCodes() {
        return lockServiceCodes;
    }

    public boolean isAllowBackgroundScanning() {
        return allowBackgroundScanning;
    }

    public OrigoScanMode getScanMode() {
        return scanMode;
    }

    public static final class Builder {
        private final OrigoOpeningTrigger[] openingTriggers;
        private final Integer[] lockServiceCodes;
        private boolean allowBackgroundScanning;
        /**
         * Used when setScanMode is never called. Passing null to setScanMode replaces this default
         * with null.
         */
        private OrigoScanMode scanMode = OrigoScanMode.OPTIMIZE_POWER_CONSUMPTION;

        public Builder(OrigoOpeningTrigger[] openingTriggers, Integer[] lockServiceCodes) {
            this.openingTriggers = openingTriggers;
            this.lockServiceCodes = lockServiceCodes;
        }

        public Builder setAllowBackgroundScanning(boolean allowBackgroundScanning) {
            this.allowBackgroundScanning = allowBackgroundScanning;
            return this;
        }

        public Builder setScanMode(OrigoScanMode scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public OrigoScanConfiguration build() {
            return new OrigoScanConfiguration(this);
        }
    }
}
