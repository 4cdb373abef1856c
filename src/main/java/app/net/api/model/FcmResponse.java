/*
 * Plain holder of a holder update answer's error and message, with getters and a toString that
 * prints both.
 */
package app.net.api.model;

/**
 * Body of the holder update answer (PUT /holder): empty on success, else an error code and
 * message.
 */
public class FcmResponse {
    public String error;
    public String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "FcmResponse{error=" + error + ", message=" + message + "}";
    }
}
