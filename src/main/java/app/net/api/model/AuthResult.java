/*
 * Plain holder of a login answer's token, error and message. toString prints error and message
 * only, so the token does not reach the logs.
 */
package app.net.api.model;

/**
 * Body of the login answers (/login, /holder/login): the session token, or an error code and
 * message.
 */
public class AuthResult {
    public String token;
    public String error;
    public String message;

    public String getToken() {
        return token;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AuthResult{error=" + error + ", message=" + message + "}";
    }
}
