/*
 * Declares the Retrofit endpoints for the report feature: a GET that lists locations and a POST
 * that creates a report from a JSON body.
 */
package com.mitanix.feature_report.data

import com.mitanix.feature_report.data.json.request.CreateReportRequestJson
import com.mitanix.feature_report.data.json.response.CreateReportResponseJson
import com.mitanix.feature_report.data.json.response.GetLocationsResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportApi {
    @GET("locations")
    fun getLocations(): Call<GetLocationsResponseJson>

    @POST("reports")
    fun createReport(@Body body: CreateReportRequestJson): Call<CreateReportResponseJson>
}
