/*
 * Retrofit calls for one forum item's comments: a paged list, posting a new comment, and marking
 * the item's comments as read. Every path begins with forumType, so a single interface serves each
 * content kind, and the caller supplies that path segment.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.request.CreateForumCommentRequestJson
import com.mitanix.component_forum.data.json.response.CreateForumCommentResponseJson
import com.mitanix.component_forum.data.json.response.GetForumCommentListResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ForumCommentApi {
    /**
     * With the defaults the call returns the newest ten comments first, sorted descending by
     * cms_created. To get page two, raise offset by limit, so offset becomes 10.
     */
    @GET("{forumType}/{id}/comments")
    fun getForumCommentList(
        @Path("forumType") forumType: String,
        @Path("id") postId: Long,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("order_by[cms_created]") orderBy: String = "DESC"
    ): Call<GetForumCommentListResponseJson>

    @POST("{forumType}/{postId}/comments")
    fun createForumComment(
        @Path("forumType") forumType: String,
        @Path("postId") postId: Long,
        @Body body: CreateForumCommentRequestJson
    ): Call<CreateForumCommentResponseJson>

    /**
     * The return type Any leaves the response body untyped.
     */
    @POST("{forumType}/{forumItemId}/read")
    fun markForumCommentsAsRead(
        @Path("forumType") forumType: String,
        @Path("forumItemId") forumItemId: Long
    ): Call<Any>
}
