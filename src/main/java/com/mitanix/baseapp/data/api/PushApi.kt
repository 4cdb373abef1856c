/*
 * Retrofit call that registers a device push token by POSTing it to devices.
 */
package com.mitanix.baseapp.data.api

import com.mitanix.baseapp.data.json.request.RegisterDeviceTokenRequestJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    @POST("devices")
    fun registerDeviceToken(@Body body: RegisterDeviceTokenRequestJson): Call<Any>
}
