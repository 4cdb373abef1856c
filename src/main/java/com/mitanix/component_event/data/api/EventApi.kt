/*
 * Declares the Retrofit endpoints for events: two list queries on the same "events" path and a
 * lookup of one event by id. Each returns an unexecuted Call for the caller to run.
 */
package com.mitanix.component_event.data.api

import com.mitanix.component_event.data.json.response.GetEventItemResponseJson
import com.mitanix.component_event.data.json.response.GetEventListResponseJson

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface EventApi {

    /**
     * Retrofit leaves out null query values, so by default only offset and limit are sent; unlike
     * getList, limit is required here.
     */
    @GET("events")
    fun getDashboardList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null,
        @Query("order_by[by_internal]") orderBy: String? = null,
    ): Call<GetEventListResponseJson>

    @GET("events")
    fun getList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("date_from") dateFrom: String? = null,
        @Query("date_to") dateTo: String? = null

    ): Call<GetEventListResponseJson>

    @GET("events/{eventId}")
    fun getEntity(@Path("eventId") eventId: Long): Call<GetEventItemResponseJson>
}
