/*
 * Declares a Retrofit endpoint that POSTs a source and destination floor pair as the JSON body and
 * returns a call yielding an empty response object.
 */
package com.mitanix.component_elevators.data.api

import com.mitanix.component_elevators.data.json.request.CallElevatorDestinationRequestJson
import com.mitanix.component_elevators.data.json.response.CallElevatorDestinationResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ElevatorApi {

    @POST("elevators/call-destination")
    fun callDestination(
        @Body request: CallElevatorDestinationRequestJson
    ): Call<CallElevatorDestinationResponseJson>
}
