/*
 * Read-only Retrofit access to news: stream pages filtered to news, and a single item by id. It
 * has no create, edit or delete calls.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsApi {
    @GET("stream")
    fun getList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("filter_type") filterType: String = "news"
    ): Call<GetStreamListResponseJson>

    /**
     * This returns the same GetForumItemResponseJson as the other single-item reads.
     */
    @GET("news/{newsId}")
    fun getEntity(
        @Path("newsId") newsId: Long
    ): Call<GetForumItemResponseJson>
}
