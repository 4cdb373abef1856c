/*
 * Retrofit calls for marketplace listings: a paged stream fetch, a single-item read, create, edit,
 * delete, and ending a listing. Pages come from the shared stream endpoint filtered to
 * forum_market. Operations on one item go through the forum_markets/{id} resource.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.request.CreateForumItemRequestJson
import com.mitanix.component_forum.data.json.request.EditForumMarketRequestJson
import com.mitanix.component_forum.data.json.response.CreateForumMarketResponseJson
import com.mitanix.component_forum.data.json.response.EditForumMarketResponseJson
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import com.mitanix.component_forum.data.json.response.MarkMarketAsEndedResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MarketApi {
    /**
     * This is the same stream endpoint the other feeds use, and only the filter_type default
     * differs. Passing another value here returns other content.
     */
    @GET("stream")
    fun getList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("filter_type") filterType: String = "forum_market"
    ): Call<GetStreamListResponseJson>

    @GET("forum_markets/{id}")
    fun getEntity(
        @Path("id") id: Long
    ): Call<GetForumItemResponseJson>

    /**
     * Creating a listing uses the same request type as post creation in PostApi but returns a
     * market-specific response.
     */
    @POST("forum_markets")
    fun create(
        @Body body: CreateForumItemRequestJson
    ): Call<CreateForumMarketResponseJson>

    @PUT("forum_markets/{id}")
    fun edit(
        @Path("id") id: Long,
        @Body body: EditForumMarketRequestJson
    ): Call<EditForumMarketResponseJson>

    @DELETE("forum_markets/{id}")
    fun delete(
        @Path("id") id: Long
    ): Call<Any>

    /**
     * Ending a listing is a POST to a sub-path, kept apart from edit, and it has its own response
     * type.
     */
    @POST("forum_markets/{id}/end")
    fun end(
        @Path("id") id: Long
    ): Call<MarkMarketAsEndedResponseJson>
}
