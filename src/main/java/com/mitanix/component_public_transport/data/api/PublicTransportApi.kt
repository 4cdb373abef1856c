/*
 * Retrofit interface whose single call fetches public transports as an unexecuted Call.
 */
package com.mitanix.component_public_transport.data.api

import com.mitanix.component_public_transport.data.json.response.GetPublicTransportResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PublicTransportApi {

    /**
     * Requests transports relative to the base URL with limit as a query parameter, e.g.
     * transports?limit=20.
     */
    @GET("transports")
    fun getPublicTransports(
        @Query("limit") limit: Int
    ): Call<GetPublicTransportResponseJson>
}
