/*
 * Retrofit interface for the poll endpoints: listing polls and posting a vote. Each method returns
 * a Call that the caller still has to execute or enqueue.
 */
package com.mitanix.component_poll.data.api

import com.mitanix.component_poll.data.json.request.CreatePollAnswerRequestJson
import com.mitanix.component_poll.data.json.response.CreatePollResponseJson
import com.mitanix.component_poll.data.json.response.GetPollsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PollApi {
    @GET("polls")
    fun getPolls(): Call<GetPollsResponseJson>

    /**
     * The questionId path segment is filled from pollId.
     */
    @POST("polls/{questionId}/vote")
    fun sendPollAnswer(@Path("questionId") pollId:Long, @Body body: CreatePollAnswerRequestJson): Call<CreatePollResponseJson>
}
