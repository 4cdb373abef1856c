/*
 * Keeps this device's endpoint and its mobile keys in a private SharedPreferences file and talks
 * to the endpoint server through send. Setup must succeed before endpointUpdate or listMobileKeys
 * will work, because both check the stored setup flag first. Each request method builds an
 * OrigoApiEndpoint; send runs it, reports progress, lets a ResponseHandler change the stored state
 * on a 2xx reply, and then posts completion or failure. Every callback runs on the main thread,
 * and listMobileKeys alone is synchronous, reading only what an update stored.
 */
package com.selbevia.origo.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.selbevia.origo.network.ApiClient;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This device's endpoint at the endpoint server and the mobile keys the server issued to it. The
 * endpoint is set up once with an invitation code; an update fetches the endpoint's keys, which are
 * kept here until the endpoint is unregistered.
 */
public final class OrigoMobileKeys {

    /**
     * All state lives in this private file: the endpoint id, whether setup succeeded, and the last
     * fetched keys as a JSON array string.
     */
    private static final String PREFERENCES = "origo_mobile_keys";
    private static final String KEY_ENDPOINT_ID = "endpoint_id";
    private static final String KEY_SETUP_COMPLETE = "endpoint_setup_complete";
    private static final String KEY_MOBILE_KEYS = "mobile_keys";

    private final SharedPreferences preferences;
    private final OrigoApiConfiguration apiConfiguration;
    private final String applicationId;
    /**
     * Every callback is posted through this handler, so callers always hear back on the main
     * thread, whatever thread the network result arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Setup sends this applicationId, while the configuration supplies only the description.
     */
    OrigoMobileKeys(Context context, OrigoApiConfiguration apiConfiguration, String applicationId) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.apiConfiguration = apiConfiguration;
        this.applicationId = applicationId;
    }

    /** The stored endpoint and keys are read on demand, so startup only has to report back. */
    public void applicationStartup(final OrigoMobileKeysCallback callback) {
        // Posting rather than calling directly means the callback runs only after
        // applicationStartup has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMobileKeysTransactionCompleted();
            }
        });
    }

    public void endpointSetup(OrigoMobileKeysCallback callback, String invitationCode) {
        String body;
        try {
            body = new JSONObject()
                    .put("invitation_code", invitationCode)
                    .put("application_id", applicationId)
                    .put("application_description", apiConfiguration.getApplicationDescription())
                    .toString();
        } catch (JSONException e) {
            // A failure while building the body is delivered as INVALID_RESPONSE through the
            // callback and is never thrown; no request is sent.
            fail(callback, OrigoMobileKeysException.ErrorStatus.INVALID_RESPONSE, e.getMessage());
            return;
        }
        // endpointId() creates and stores a random id on first use, so setup, update and delete
        // all address the same path afterwards.
        send(new OrigoApiEndpoint(OrigoApiEndpoint.HttpMethod.POST, "endpoints/" + endpointId(), body),
                callback, new ResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        // The flag is set only after a 2xx reply. A failed setup still leaves the
                        // id stored, so a retry posts to the same endpoint path.
                        preferences.edit().putBoolean(KEY_SETUP_COMPLETE, true).apply();
                    }
                });
    }

    /** Fetches the keys issued to this endpoint and keeps them in place of the ones held before. */
    public void endpointUpdate(OrigoMobileKeysProgressCallback callback) {
        if (!isEndpointSetupComplete()) {
            // This fails before any request is made, so no REQUEST_SENT progress is reported.
            fail(callback, OrigoMobileKeysException.ErrorStatus.ENDPOINT_NOT_SETUP, "The endpoint is not set up");
            return;
        }
        send(new OrigoApiEndpoint(OrigoApiEndpoint.HttpMethod.GET, "endpoints/" + endpointId() + "/keys", null),
                callback, new ResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) throws JSONException {
                        JSONArray keys = new JSONObject(responseBody).getJSONArray("keys");
                        // Every key is parsed before anything is stored, so a single malformed
                        // entry fails as INVALID_RESPONSE and the previously stored list stays in
                        // place. The parsed list itself is discarded here.
                        readKeys(keys);
                        // The array's JSON text replaces the whole previous list.
                        preferences.edit().putString(KEY_MOBILE_KEYS, keys.toString()).apply();
                    }
                });
    }

    /** Removes the endpoint at the server; its keys and setup are then dropped here too. */
    public void unregisterEndpoint(OrigoMobileKeysProgressCallback callback) {
        // There is no setup check here; if no id is stored yet, endpointId() creates one before
        // the request is sent.
        send(new OrigoApiEndpoint(OrigoApiEndpoint.HttpMethod.DELETE, "endpoints/" + endpointId(), null),
                callback, new ResponseHandler() {
                    @Override
                    public void onResponse(String responseBody) {
                        // All three entries are removed, so the next setup runs under a new random
                        // endpoint id.
                        preferences.edit()
                                .remove(KEY_SETUP_COMPLETE)
                                .remove(KEY_MOBILE_KEYS)
                                .remove(KEY_ENDPOINT_ID)
                                .apply();
                    }
                });
    }

    public boolean isEndpointSetupComplete() {
        return preferences.getBoolean(KEY_SETUP_COMPLETE, false);
    }

    /**
     * Reads the stored copy only and makes no network call. If setup has completed but no update
     * has stored keys yet, the "[]" default yields an empty list.
     */
    public List<OrigoMobileKey> listMobileKeys() throws OrigoMobileKeysException {
        if (!isEndpointSetupComplete()) {
            throw new OrigoMobileKeysException(OrigoMobileKeysException.ErrorStatus.ENDPOINT_NOT_SETUP,
                    "The endpoint is not set up");
        }
        try {
            return readKeys(new JSONArray(preferences.getString(KEY_MOBILE_KEYS, "[]")));
        } catch (JSONException e) {
            // Unlike the callback-based methods, a stored text that cannot be parsed is thrown
            // directly as INVALID_RESPONSE.
            throw new OrigoMobileKeysException(OrigoMobileKeysException.ErrorStatus.INVALID_RESPONSE, e.getMessage());
        }
    }

    /** Keys as the server sends them: card number, activation, validity as epoch milliseconds. */
    private static List<OrigoMobileKey> readKeys(JSONArray keys) throws JSONException {
        List<OrigoMobileKey> mobileKeys = new ArrayList<>(keys.length());
        for (int i = 0; i < keys.length(); i++) {
            JSONObject key = keys.getJSONObject(i);
            // card_number is required, because getString throws if it is absent. activated
            // defaults to false, and a missing or JSON-null date becomes null. For example,
            // {"card_number":"7","begin_date":0} gives a begin date at the epoch and no end date.
            mobileKeys.add(new OrigoMobileKey(
                    key.getString("card_number"),
                    key.optBoolean("activated", false),
                    key.isNull("begin_date") ? null : new Date(key.getLong("begin_date")),
                    key.isNull("end_date") ? null : new Date(key.getLong("end_date"))));
        }
        return mobileKeys;
    }

    /**
     * Synchronized on this instance so that two first calls at the same moment cannot each create
     * and store a different id. Because apply updates the in-memory preferences at once, later
     * reads see the new id.
     */
    private synchronized String endpointId() {
        String endpointId = preferences.getString(KEY_ENDPOINT_ID, null);
        if (endpointId == null) {
            endpointId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ENDPOINT_ID, endpointId).apply();
        }
        return endpointId;
    }

    /**
     * Runs only on a 2xx reply to update the stored state. A JSONException it throws becomes
     * INVALID_RESPONSE, and completion is then not reported.
     */
    private interface ResponseHandler {
        void onResponse(String responseBody) throws JSONException;
    }

    private void send(OrigoApiEndpoint endpoint, final OrigoMobileKeysCallback callback,
                      final ResponseHandler handler) {
        ApiClient apiClient;
        try {
            apiClient = ApiClient.getInstance();
        } catch (RuntimeException e) {
            // The client could not be built (its settings could not be read).
            fail(callback, OrigoMobileKeysException.ErrorStatus.SERVER_UNREACHABLE, String.valueOf(e));
            return;
        }
        // REQUEST_SENT is reported only once a client exists, so the failure above reaches the
        // callback with no progress before it.
        progress(callback, OrigoProgressEvent.REQUEST_SENT);
        apiClient.execute(endpoint, new ApiClient.ApiCallback() {
            @Override
            public void onResult(int statusCode, Response response, String message) {
                // A negative status is treated as unreachable and the client's message is passed
                // on. This path returns before the try block, so response is not touched.
                if (statusCode < 0) {
                    fail(callback, OrigoMobileKeysException.ErrorStatus.SERVER_UNREACHABLE, message);
                    return;
                }
                try {
                    // Any status outside 200 to 299, such as 404, fails as SERVER_REJECTED, with a
                    // message of 404 followed by the client's message.
                    if (statusCode < 200 || statusCode >= 300) {
                        fail(callback, OrigoMobileKeysException.ErrorStatus.SERVER_REJECTED, statusCode + " " + message);
                        return;
                    }
                    progress(callback, OrigoProgressEvent.RESPONSE_RECEIVED);
                    ResponseBody body = response.body();
                    // A missing body is passed as an empty string. For endpointUpdate, an empty
                    // string fails to parse and so surfaces as INVALID_RESPONSE.
                    handler.onResponse(body != null ? body.string() : "");
                    // Completion is posted only after the handler has finished editing
                    // preferences, so state read inside the callback is already updated.
                    complete(callback);
                } catch (IOException e) {
                    // A failure while reading the body is reported as SERVER_UNREACHABLE.
                    fail(callback, OrigoMobileKeysException.ErrorStatus.SERVER_UNREACHABLE, e.getMessage());
                } catch (JSONException e) {
                    fail(callback, OrigoMobileKeysException.ErrorStatus.INVALID_RESPONSE, e.getMessage());
                } finally {
                    // Runs on every path after the negative-status check, failures included, so
                    // each 2xx or rejected response is closed.
                    response.close();
                }
            }
        });
    }

    private void progress(final OrigoMobileKeysCallback callback, final OrigoProgressEvent event) {
        // Progress goes only to progress callbacks; a plain callback, such as the one
        // endpointSetup takes, hears only completion or failure.
        if (callback instanceof OrigoMobileKeysProgressCallback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((OrigoMobileKeysProgressCallback) callback).handleMobileKeysTransactionProgress(event);
                }
            });
        }
    }

    private void complete(final OrigoMobileKeysCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMobileKeysTransactionCompleted();
            }
        });
    }

    private void fail(final OrigoMobileKeysCallback callback, OrigoMobileKeysException.ErrorStatus status,
                      String message) {
        // The exception is built on the calling thread and delivered rather than thrown, so the
        // request methods report errors only through the callback.
        final OrigoMobileKeysException exception = new OrigoMobileKeysException(status, message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMobileKeysTransactionFailed(exception);
            }
        });
    }
}
