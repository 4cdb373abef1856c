/*
 * Declares Retrofit calls for the signed-in user's profile and for the access token: POST token
 * sends a refresh request and DELETE token removes it. Each returns a Call that the caller must
 * execute or enqueue.
 */
package com.mitanix.baseapp.data.api

import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.json.response.GetUserResponseJson
import com.mitanix.baseapp.data.json.response.RefreshTokenResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Base endpoints, such as token refresh and deletion
 */
interface BaseAuthApi {

    @GET("users/me")
    fun getSignedInUser(): Call<GetUserResponseJson>

    @POST("token")
    fun refreshAccessToken(
        @Body request: RefreshTokenRequestJson
    ): Call<RefreshTokenResponseJson>

    @DELETE("token")
    fun removeToken(): Call<Any>
}
