package app.mitavik.core;

/**
 * Log upload status: a flag (logs still pending) or a status code (0 nothing to send, 1 sent,
 * 2 failed).
 */
public interface ResultCallback {
    void onResult(boolean result);

    void onResult(int status);
}
