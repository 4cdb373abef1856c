/*
 * Holds three immutable settings assembled through a Builder: an application id, a description and
 * NFC parameters. Each setter returns the builder so calls can be chained. build copies the
 * builder's current values into a new configuration, so setter calls made afterwards leave a
 * configuration already built unchanged.
 */
package com.selbevia.origo.api;

import com.selbevia.origo.api.hce.OrigoNfcConfiguration;

/**
 * How this application presents itself to the endpoint server, and its NFC settings.
 */
public final class OrigoApiConfiguration {
    private final String applicationId;
    private final String applicationDescription;
    private final OrigoNfcConfiguration nfcParameters;

    /**
     * Values are copied out of the builder here, so one builder can go on to produce further
     * configurations.
     */
    private OrigoApiConfiguration(Builder builder) {
        applicationId = builder.applicationId;
        applicationDescription = builder.applicationDescription;
        nfcParameters = builder.nfcParameters;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationDescription() {
        return applicationDescription;
    }

    public OrigoNfcConfiguration getNfcParameters() {
        return nfcParameters;
    }

    public static final class Builder {
        private String applicationId;
        private String applicationDescription;
        private OrigoNfcConfiguration nfcParameters;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
            return this;
        }

        public Builder setNfcParameters(OrigoNfcConfiguration nfcParameters) {
            this.nfcParameters = nfcParameters;
            return this;
        }

        /**
         * Nothing is checked here; any field that was never set is null in the result.
         */
        public OrigoApiConfiguration build() {
            return new OrigoApiConfiguration(this);
        }
    }
}
