/*
 * Retrofit endpoint for the settings; the returned Call does nothing until it is executed or
 * enqueued.
 */
package com.mitanix.component_settings.data.api

import com.mitanix.component_settings.data.json.response.GetSettingsResponseJson
import retrofit2.Call
import retrofit2.http.GET

interface SettingsApi {
    @GET("settings") fun getSettings(): Call<GetSettingsResponseJson>
}
