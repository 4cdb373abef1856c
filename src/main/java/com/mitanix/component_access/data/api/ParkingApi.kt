/*
 * Declares the Retrofit endpoints for parking: listing, adding, editing and deleting license
 * plates, and listing a company's parking spots. Add and edit send the same
 * LicensePlateRequestJson body. Edit and delete address a plate by its UUID in the path.
 */
package com.mitanix.component_access.data.api

import com.mitanix.component_access.data.json.request.LicensePlateRequestJson
import com.mitanix.component_access.data.json.response.AddLicensePlatesResponseJson
import com.mitanix.component_access.data.json.response.EditLicensePlatesResponseJson
import com.mitanix.component_access.data.json.response.GetLicensePlatesResponseJson
import com.mitanix.component_access.data.json.response.GetParkingSpotsResponseJson

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ParkingApi {

    @GET("parking/license-plates")
    fun getMyLicensePlates(): Call<GetLicensePlatesResponseJson>

    @POST("parking/license-plates")
    fun addLicensePlate(@Body body: LicensePlateRequestJson): Call<AddLicensePlatesResponseJson>

    @PATCH("parking/license-plates/{licensePlateUuid}")
    fun editLicensePlate(@Path("licensePlateUuid") licensePlateUuid: String, @Body body: LicensePlateRequestJson): Call<EditLicensePlatesResponseJson>

    /**
     * With Call<Void> the response body is not converted, so the caller learns the outcome only
     * from the HTTP status.
     */
    @DELETE("parking/license-plates/{licensePlateUuid}")
    fun deleteLicensePlate(@Path("licensePlateUuid") licensePlateUuid: String): Call<Void>

    /**
     * companyId is typed Any, so by default Retrofit builds the path segment from its toString()
     * value.
     */
    @GET("parking/companies/{companyId}/spots")
    fun getParkingSpots(@Path("companyId") companyId: Any): Call<GetParkingSpotsResponseJson>
}
