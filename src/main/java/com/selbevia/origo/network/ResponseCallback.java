/*
 * Adapts OkHttp's Callback to ApiClient.ApiCallback. A failure is reported as status -1 with a
 * null response and the exception message, and a reply as its HTTP code, the response and its
 * status message.
 */
package com.selbevia.origo.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

final class ResponseCallback implements Callback {

    private ApiClient.ApiCallback listener;

    ResponseCallback(ApiClient.ApiCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(@NotNull Call call, @NotNull IOException e) {
        listener.onResult(-1, null, e.getMessage());
    }

    @Override
    public final void onResponse(@NotNull Call call, @NotNull Response response) {
        // The response is passed on unclosed, so closing its body falls to the listener.
        listener.onResult(response.code(), response, response.message());
    }
}
