/*
 * Declares the Retrofit endpoint that posts a batch of logs as a JSON body.
 */
package eu.dralania.sharrylogger.api

import eu.dralania.sharrylogger.json.request.SendLogsRequestJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogApi {

    @POST("logs")
    fun sendLogs(@Body body: SendLogsRequestJson): Call<Void>
}
