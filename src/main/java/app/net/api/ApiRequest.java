/*
 * Runs one Retrofit call asynchronously with the current session's bearer token and reduces every
 * outcome to a single onResult call. The caller builds the Call in createCall from the headers
 * passed in, and receives either the body or null.
 */
package app.net.api;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiRequest<T> {

    public ApiRequest() {
    }

    public final Map<String, String> getAuthHeaders() {
        Map<String, String> headers = new HashMap<>();
        // With no session or an empty token the map stays empty, so the request goes out without
        // an Authorization header.
        if( !SupremaAc.getInstance().getUserViewModel().isSessionEmpty() ) {
            String authToken = SupremaAc.getInstance().getUserViewModel().currentSession().getAuthToken();
            if (authToken != null && !authToken.isEmpty())
                headers.put("Authorization", " Bearer " + authToken );
        }
        return headers;
    }

    public interface RequestCallback<T> {
        void onResult(T result);
        Call<T> createCall(Map<String, String> authHeaders);
    }

    public void enqueue(final RequestCallback<T> callback) {
        Call<T> call = callback.createCall(getAuthHeaders());
        // Retrofit leaves body() null for non-2xx responses, so HTTP errors, empty bodies and
        // network failures all reach onResult as null.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T result = response.body();
                if (result != null)
                    callback.onResult(result);
                else
                    callback.onResult(null);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onResult(null);
            }
        });
    }
}
