/*
 * Declares Retrofit endpoints for the dashboard and content blocks. Each method returns an
 * unexecuted Call, so the caller decides between execute and enqueue.
 */
package com.mitanix.feature_dashboard.data.api

import com.mitanix.feature_dashboard.data.json.response.GetContentBlockListResponseJson
import com.mitanix.feature_dashboard.data.json.response.GetContentBlockResponseJson
import com.mitanix.feature_dashboard.data.json.response.GetDashboardResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DashboardApi {

    /**
     * A null type leaves the query parameter out of the URL.
     */
    @GET("dashboard")
    fun getDashboard(
        @Query("type") type: String? = null
    ): Call<GetDashboardResponseJson>

    @GET("content-blocks/{contentBlockId}")
    fun getContentBlockDetail(
        @Path("contentBlockId") id: Long
    ): Call<GetContentBlockResponseJson>


    /**
     * Offset defaults to 0, and a null limit omits that parameter.
     */
    @GET("content-blocks")
    fun getContentBlocksList(
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int? = null
    ): Call<GetContentBlockListResponseJson>
}
