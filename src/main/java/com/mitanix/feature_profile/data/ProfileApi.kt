/*
 * Declares the Retrofit endpoints for editing the profile, reading and toggling per-user
 * notification permissions, and setting or reading pre-call elevators. Each method returns an
 * unexecuted Call that the caller must execute or enqueue, and path placeholders are filled from
 * the Path parameters.
 */
package com.mitanix.feature_profile.data

import com.mitanix.feature_profile.data.json.request.EditProfileRequestJson
import com.mitanix.feature_profile.data.json.request.EnableNotificationRequestJson
import com.mitanix.feature_profile.data.json.request.EnablePreCallElevatorsRequestJson
import com.mitanix.feature_profile.data.json.response.EditProfileResponseJson
import com.mitanix.feature_profile.data.json.response.EnablePreCallElevatorsResponseJson
import com.mitanix.feature_profile.data.json.response.GetNotificationPermissionResponseJson

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApi {

    /**
     * The user is addressed by a numeric id here but by a string uuid in the notification
     * endpoints, so callers need both identifiers.
     */
    @PUT("users/{id}")
    fun editProfile(
        @Path("id") id: Long,
        @Body body: EditProfileRequestJson
    ): Call<EditProfileResponseJson>

    @GET("users/{userUuid}/notifications")
    fun getNotificationPermissions(
        @Path("userUuid") userUuid: String
    ): Call<GetNotificationPermissionResponseJson>

    /**
     * Call<Void> carries no response body, so only the HTTP status reports the outcome.
     */
    @PATCH("users/{userUuid}/notifications/{notificationUuid}")
    fun enableNotificationPermissions(
        @Path("userUuid") userUuid: String,
        @Path("notificationUuid") notificationUuid: String,
        @Body body: EnableNotificationRequestJson
    ): Call<Void>

    @POST("access/elevators")
    fun enablePreCallElevators(
        @Body body: EnablePreCallElevatorsRequestJson
    ): Call<EnablePreCallElevatorsResponseJson>

    /**
     * Uses the same path and response type as enablePreCallElevators.
     */
    @GET("access/elevators")
    fun isPreCallElevators(): Call<EnablePreCallElevatorsResponseJson>
}
