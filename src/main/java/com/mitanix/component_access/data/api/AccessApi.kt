/*
 * Declares the Retrofit endpoints for access: requesting virtual card access for a user, fetching
 * a user's photo and reading a company's available card count. Each method returns an unexecuted
 * Call, and the caller runs it synchronously or enqueues it.
 */
package com.mitanix.component_access.data.api

import com.mitanix.baseapp.data.json.response.GetUserResponseJson
import com.mitanix.component_access.data.json.response.GetAcsUserPhotoJson
import com.mitanix.component_access.data.json.response.GetAvailableCardsResponseJson

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AccessApi {

    /**
     * userUuid becomes a path segment, which Retrofit URL-encodes by default.
     */
    @POST("card-management/users/{userUuid}/cards/virtual/request-access")
    fun sendAccessRequest(@Path("userUuid") userUuid: String): Call<GetUserResponseJson>

    @GET("access/{userUuid}/image")
    fun getAcsUserPhoto(@Path("userUuid") userUuid: String): Call<GetAcsUserPhotoJson>

    @GET("card-management/companies/{companyUuid}/cards/available")
    fun getAvailableCardAmount(@Path("companyUuid") companyUuid: String): Call<GetAvailableCardsResponseJson>
}
