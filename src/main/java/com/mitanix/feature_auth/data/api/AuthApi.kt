/*
 * Declares the Retrofit endpoints for the auth flow: the challenge-code exchange on the token
 * endpoint, creating a verification request for a user, and showing, accepting or rejecting the
 * terms and privacy agreements. Each method returns an unexecuted Call, so the caller decides
 * whether to run it with execute or enqueue and must check the response itself. Paths are relative
 * and resolve against the base URL of the Retrofit instance that creates this interface.
 */
package com.mitanix.feature_auth.data.api

import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.request.CreateUserVerificationRequestJson
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.response.CreateUserVerificationResponseJson
import com.mitanix.feature_auth.data.json.response.RequestChallengeCodeResponseJson
import com.mitanix.feature_auth.data.json.response.ResponseChallengeCodeResponseJson
import com.mitanix.feature_auth.data.json.response.ShowAgreementResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AuthApi {
    /**
     * Three methods post to the same token path and differ only by body; requestChallengeCode and
     * resendChallengeCode even send the same request type.
     */
    @POST("token")
    fun requestChallengeCode(@Body request: ChallengeCodeRequestJson): Call<RequestChallengeCodeResponseJson?>

    @POST("token")
    fun responseChallengeCode(@Body request: ResponseChallengeCodeRequestJson): Call<ResponseChallengeCodeResponseJson?>

    /**
     * The body type is Any?, so the response is read as whatever the converter produces, with no
     * typed fields.
     */
    @POST("token")
    fun resendChallengeCode(@Body request: ChallengeCodeRequestJson): Call<Any?>

    @POST("users/{userId}/verification")
    fun createUserVerification(@Path("userId") userId: Long, @Body request: CreateUserVerificationRequestJson): Call<CreateUserVerificationResponseJson?>


    @GET("agreements/terms")
    fun showTermsAndConditions(): Call<ShowAgreementResponseJson?>

    /**
     * Accept and reject share this path and differ only by HTTP verb; Void means no response body
     * is read.
     */
    @POST("agreements/terms")
    fun acceptTermsAndConditions(): Call<Void?>

    @DELETE("agreements/terms")
    fun rejectTermsAndConditions(): Call<Void?>

    /**
     * The floorId argument is sent under the location_id query name.
     */
    @GET("agreements/privacy")
    fun showPrivacyPolicy(
        @Query("company_id") companyId: Long,
        @Query("location_id") floorId: Long
    ): Call<ShowAgreementResponseJson?>

    @POST("agreements/privacy")
    fun acceptPrivacyPolicy(): Call<Void?>

    @DELETE("agreements/privacy")
    fun rejectPrivacyPolicy(): Call<Void?>
}
