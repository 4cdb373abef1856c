/*
 * Declares Retrofit endpoints for metrics: the full list, and one detail whose numeric id fills
 * the path segment; each returns a Call the caller must execute.
 */
package com.mitanix.component_metrics.data.api

import com.mitanix.component_metrics.data.json.response.GetMetricsDetailResponseJson
import com.mitanix.component_metrics.data.json.response.GetMetricsListResponseJson

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface MetricsApi {
    @GET("metrics")
    fun getMetricsList(): Call<GetMetricsListResponseJson>

    @GET("metrics/{metricsId}")
    fun getMetricsDetail(@Path("metricsId") id: Long): Call<GetMetricsDetailResponseJson>
}
