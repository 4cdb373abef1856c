/*
 * Retrofit calls for special offers: stream pages filtered to offer, reading a single offer by id,
 * and redeeming one.
 */
package com.mitanix.component_forum.data.api

import com.mitanix.component_forum.data.json.response.GetForumItemResponseJson
import com.mitanix.component_forum.data.json.response.GetStreamListResponseJson
import com.mitanix.component_forum.data.json.response.RedeemSpecialOfferResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SpecialOfferApi {
    @GET("stream")
    fun getList(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("filter_type") filterType: String = "offer"
    ): Call<GetStreamListResponseJson>

    @GET("offers/{id}")
    fun getEntity(
        @Path("id") id: Long
    ): Call<GetForumItemResponseJson>

    /**
     * Redeeming is a POST to offers/{id}/use with no request body. The id is the only input, and
     * the reply is parsed as RedeemSpecialOfferResponseJson.
     */
    @POST("offers/{id}/use")
    fun redeem(
        @Path("id") id: Long
    ): Call<RedeemSpecialOfferResponseJson>
}
