/*
 * Retrofit calls for forum posts: stream pages filtered to forum_post, plus reading, creating,
 * editing and deleting a single post. It follows MarketApi's layout under the forum_posts
 * resource, but it has no end call.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.request.CreateForumItemRequestJson
import com.mitanix.component_forum.data.json.request.EditForumPostRequestJson
import com.mitanix.component_forum.data.json.response.CreateForumPostResponseJson
import com.mitanix.component_forum.data.json.response.EditForumPostResponseJson
import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostApi {
    /**
     * The default page is items 0 to 19, and the next page starts at offset 20.
     */
    @GET("stream")
    fun getList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("filter_type") filterType: String = "forum_post"
    ): Call<GetStreamListResponseJson>

    @GET("forum_posts/{postId}")
    fun getEntity(
        @Path("postId") postId: Long
    ): Call<GetForumItemResponseJson>

    @POST("forum_posts")
    fun create(
        @Body body: CreateForumItemRequestJson
    ): Call<CreateForumPostResponseJson>

    /**
     * Edit sends the whole EditForumPostRequestJson body by PUT to the post's id.
     */
    @PUT("forum_posts/{id}")
    fun edit(
        @Path("id") id: Long,
        @Body body: EditForumPostRequestJson
    ): Call<EditForumPostResponseJson>

    /**
     * Call<Any> leaves the response body untyped.
     */
    @DELETE("forum_posts/{id}")
    fun delete(
        @Path("id") id: Long
    ): Call<Any>
}
