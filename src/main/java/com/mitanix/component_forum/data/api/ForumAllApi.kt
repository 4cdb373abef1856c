/*
 * A Retrofit interface that fetches one page of the shared stream feed, with no filter by default.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ForumAllApi {
    /**
     * filterType defaults to null, and Retrofit leaves a null query value out, so the request
     * covers every item type; the defaults ask for items 0 to 19.
     */
    @GET("stream")
    fun getList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("filter_type") filterType: String? = null
    ): Call<GetStreamListResponseJson>
}
