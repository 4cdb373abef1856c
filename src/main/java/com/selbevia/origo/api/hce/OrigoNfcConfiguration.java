/*
 * Immutable NFC settings made through Builder. Its one flag starts false and is true only when
 * unsafe_setAttemptNfcWithScreenOff(true) was called before build.
 */
package com.selbevia.origo.api.hce;

/**
 * NFC (card emulation) settings.
 */
public final class OrigoNfcConfiguration {
    private final boolean attemptNfcWithScreenOff;

    /**
     * Copies the flag at build time, so later Builder changes do not reach a built configuration.
     */
    private OrigoNfcConfiguration(Builder builder) {
        attemptNfcWithScreenOff = builder.attemptNfcWithScreenOff;
    }

    public boolean isAttemptNfcWithScreenOff() {
        return attemptNfcWithScreenOff;
    }

    public static final class Builder {
        private boolean attemptNfcWithScreenOff;

        /** Named unsafe: with the screen off the key can be read from a pocket. */
        public Builder unsafe_setAttemptNfcWithScreenOff(boolean attemptNfcWithScreenOff) {
            this.attemptNfcWithScreenOff = attemptNfcWithScreenOff;
            return this;
        }

        public OrigoNfcConfiguration build() {
            return new OrigoNfcConfiguration(this);
        }
    }
}
