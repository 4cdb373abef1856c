package app.mitavik.core;

/**
 * Outcome of a connect to a reader: the authorisation result code first, then whether the
 * session completed.
 */
public interface ConnectCallback {
    void onAuthResult(int result);

    void onComplete(boolean connected);
}
