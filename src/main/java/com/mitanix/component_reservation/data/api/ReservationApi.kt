/*
 * Declares the reservation HTTP endpoints as a Retrofit interface. Each method only builds a Call,
 * so nothing is sent until the caller executes or enqueues it. Paths are relative and resolve
 * against the base URL of whichever Retrofit instance creates this interface. Products are listed
 * and read and their frames fetched for a date, while reservations are created, edited, read,
 * listed for the current user and deleted by id.
 */
package com.mitanix.component_reservation.data.api

import com.mitanix.component_reservation.data.json.response.CreateReservationResponseJson
import com.mitanix.component_reservation.data.json.response.GetMyReservationListResponseJson
import com.mitanix.component_reservation.data.json.response.GetMyReservationResponseJson
import com.mitanix.component_reservation.data.json.response.GetReservationFramesResponseJson
import com.mitanix.component_reservation.data.json.response.GetReservationProductListResponseJson
import com.mitanix.component_reservation.data.json.response.GetReservationResponseJson
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationApi {

    /**
     * The Kotlin defaults only apply to Kotlin callers; a null Query value makes Retrofit leave
     * that parameter out, so dashboard is sent only when set.
     */
    @GET("reservations/products")
    fun getReservationProductList(
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = 20,
        @Query("dashboard") dashboard: Boolean? = null
    ): Call<GetReservationProductListResponseJson>

    /**
     * The date string is sent exactly as given, so its format is the caller's responsibility, and
     * limit has no default.
     */
    @GET("reservations/products/{productId}/frames")
    fun getReservationFramesForDate(
        @Path("productId") id: Long,
        @Query("date") date: String,
        @Query("limit") limit: Int
    ): Call<GetReservationFramesResponseJson>

    @GET("reservations/products/{productId}")
    fun getProductDetail(
        @Path("productId") id: Long,
    ): Call<GetReservationResponseJson>

    /**
     * Taking a raw RequestBody leaves content type and serialisation to the caller; editing
     * returns the same response type.
     */
    @POST("reservations")
    fun createReservation(
        @Body body: RequestBody
    ): Call<CreateReservationResponseJson>

    @PUT("reservations/{reservationId}")
    fun editReservation(
        @Path("reservationId") reservationId: Long,
        @Body body: RequestBody
    ): Call<CreateReservationResponseJson>

    @GET("users/me/reservations")
    fun getMyReservationList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int? = 20,
    ): Call<GetMyReservationListResponseJson>

    @GET("reservations/{reservationId}")
    fun getMyReservationDetail(
        @Path("reservationId") reservationId: Long,
    ): Call<GetMyReservationResponseJson>

    /**
     * Call<Void> carries no parsed body, so success can only be read from the response status.
     */
    @DELETE("reservations/{reservationId}")
    fun deleteReservation(
        @Path("reservationId") reservationId: Long,
    ): Call<Void>
}
