/*
 * Runs Retrofit calls synchronously and hands the outcome to callbacks: a 2xx response with its
 * timing goes to success, other statuses go to failure with an ApiError parsed from the error
 * body, and any thrown exception goes to networkError.
 */
package eu.dralania.sharryaccess.data.extension

import com.squareup.moshi.Moshi
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Response

fun <T> Response<T>.apiError(): ApiError {
	return errorBody()?.let {
		// Moshi finds ApiErrorJsonAdapter by name for the annotated class; malformed JSON throws,
		// and execute reports that as a network error.
		val parsedError = Moshi.Builder().build().adapter(ApiError::class.java)
            .fromJson(it.string())
        (parsedError ?: ApiError.getDefault()).apply { httpResponseCode = code() }
	} ?: ApiError.getDefault()
}

fun <T> Call<T>.execute(
        success: (Response<T>, Long) -> Unit,
		failure: (ApiError) -> Unit,
        networkError: () -> Unit
) {
	try {
		val response = execute()
		if (response.isSuccessful) {
			// Milliseconds from sending the request to receiving the response headers, for example
			// 1000 sent and 1240 received gives 240.
			success(response, response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis)
		} else {
			failure(response.apiError())
		}
	} catch (e: UnknownHostException) {
		e.printStackTrace()
		networkError()
	} catch (e: Throwable) {
		e.printStackTrace()
		networkError()
	}
}

/** The same request run in call-first form, as the HID and STID API managers write it. */
@JvmName("executeCall")
fun <T> execute(call: Call<T>, onResponse: (Response<T>, Long) -> Unit, onApiError: (ApiError) -> Unit, onFailure: () -> Unit) =
	call.execute(onResponse, onApiError, onFailure)
