/*
 * Declares the Retrofit endpoints for reading canteen data: a paged list, a random-order list, a
 * canteen's lunch menu and a canteen's details by id. Each method returns a Call, which does
 * nothing until the caller executes or enqueues it.
 */
package com.mitanix.component_canteen.data.api

import com.mitanix.component_canteen.data.json.response.GetCanteenListResponseJson
import com.mitanix.component_canteen.data.json.response.GetCanteenLunchMenuResponseJson
import com.mitanix.component_canteen.data.json.response.GetCanteenResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CanteenApi {

    /**
     * 캔틴 리스트를 반환합니다.
     * @return Call<[GetCanteenListResponseJson]>
     */
    @GET("canteens")
    fun getCanteenList(
        @Query("offset") offset: Int? = 0,
        @Query("limit") limit: Int
    ): Call<GetCanteenListResponseJson>

    @GET("canteens/random")
    fun getCanteenListOrderByRandom(
        @Query("offset") offset: Int? = 0,
        @Query("now_opened") nowOpened: Boolean?
    ): Call<GetCanteenListResponseJson>

    @GET("canteens/{canteenId}/lunchmenu")
    fun getCanteenLunchMenu(
        @Path("canteenId") id: Long,
    ): Call<GetCanteenLunchMenuResponseJson>

    @GET("canteens/{canteenId}")
    fun getCanteenDetail(
        @Path("canteenId") id: Long,
    ): Call<GetCanteenResponseJson>
}
