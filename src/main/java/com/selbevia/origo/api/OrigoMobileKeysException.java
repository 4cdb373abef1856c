/*
 * Pairs an ErrorStatus with the message. Each status holds a small code that asHex turns into
 * text.
 */
package com.selbevia.origo.api;

/**
 * A failed mobile-keys call, with the status that says why.
 */
public class OrigoMobileKeysException extends Exception {

    public enum ErrorStatus {
        NOT_INITIALIZED(0x01),
        ENDPOINT_NOT_SETUP(0x02),
        SERVER_UNREACHABLE(0x03),
        SERVER_REJECTED(0x04),
        INVALID_RESPONSE(0x05);

        private final int code;

        ErrorStatus(int code) {
            this.code = code;
        }

        /**
         * The code is printed in uppercase hex, zero-padded to two digits, so SERVER_REJECTED
         * gives "0x04".
         */
        public String asHex() {
            return String.format("0x%02X", code);
        }
    }

    private final ErrorStatus errorStatus;

    public OrigoMobileKeysException(ErrorStatus errorStatus, String message) {
        super(message);
        this.errorStatus = errorStatus;
    }

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }
}
