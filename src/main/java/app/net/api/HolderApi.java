/*
 * Retrofit declarations for the email login, holder login and holder update calls, each taking a
 * header map and a body map serialised by the configured converter.
 */
package app.net.api;

import app.net.api.model.AuthResult;
import app.net.api.model.FcmResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface HolderApi {
    /**
     * A path that starts with a slash resolves against the host of the base URL, dropping any path
     * the base URL has.
     */
    @POST("/login")
    Call<AuthResult> loginUser(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> loginData
    );

    @POST("/holder/login")
    Call<AuthResult> loginHolder(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> loginData
    );

    @PUT("/holder")
    Call<FcmResponse> updateHolder(
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> update
    );
}
