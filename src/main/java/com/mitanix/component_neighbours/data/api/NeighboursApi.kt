/*
 * Declares Retrofit endpoints for neighbour locations, paged company lists and single company
 * details. Each method returns an unexecuted Call, and its body is parsed into one of the response
 * classes in the json.response package.
 */
package com.mitanix.component_neighbours.data.api

import com.mitanix.component_neighbours.data.json.response.GetNeighboursCompaniesListResponseJson
import com.mitanix.component_neighbours.data.json.response.GetNeighboursCompanyResponseJson
import com.mitanix.component_neighbours.data.json.response.GetNeighboursListResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NeighboursApi {

    /**
     * Sends no-limit=true unless the caller passes false.
     */
    @GET("companies/locations")
    fun getNeighbourLocationsList(
        @Query("no-limit") noLimit: Boolean = true
    ): Call<GetNeighboursListResponseJson>

    /**
     * A null locationId drops location_id from the URL. Offset is sent as 0 when it is omitted,
     * and limit must always be given.
     */
    @GET("companies")
    fun getNeighboursCompaniesList(
        @Query("location_id") locationId: Int? = null,
        @Query("offset") offset: Int? = 0, // OPTIONAL. Default is 0
        @Query("limit") limit: Int,
    ): Call<GetNeighboursCompaniesListResponseJson>

    /**
     * Takes the same parameters as getNeighboursCompaniesList. The fixed random key stays in the
     * path, and Retrofit appends the other query parameters after it.
     */
    @GET("companies?random")
    fun getNeighboursCompaniesListOrderByRandom(
        @Query("location_id") locationId: Int? = null,
        @Query("offset") offset: Int? = 0, // OPTIONAL. Default is 0
        @Query("limit") limit: Int,
    ): Call<GetNeighboursCompaniesListResponseJson>

    @GET("companies/{companyId}")
    fun getNeighboursCompanyDetail(
        @Path("companyId") id: Long
    ): Call<GetNeighboursCompanyResponseJson>

}
