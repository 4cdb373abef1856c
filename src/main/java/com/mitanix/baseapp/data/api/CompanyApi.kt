/*
 * Retrofit call that loads one company's details, with the numeric id put into the companies path.
 */
package com.mitanix.baseapp.data.api

import com.mitanix.baseapp.data.json.response.GetCompanyDetailResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CompanyApi {
    @GET("companies/{companyId}")
    fun getCompanyDetail(@Path("companyId") id: Long): Call<GetCompanyDetailResponseJson>
}
