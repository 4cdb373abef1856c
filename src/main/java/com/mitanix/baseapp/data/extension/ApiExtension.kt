/*
 * Runs Retrofit calls synchronously and hands each outcome to callbacks, logging networking events
 * through DralaniaLogger only when a user id is given. Both execute and fetch call the blocking
 * Call.execute(). A 2xx response is logged with a timeline from buildLogFields, a non-2xx response
 * is decoded by apiError, and any exception is recorded in Crashlytics. getRequestSign stands
 * apart and produces an HMAC over a request's URL and body.
 */
package com.mitanix.baseapp.data.extension

import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mitanix.base.data.extension.getHmacSha256
import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.R
import com.squareup.moshi.Moshi
import eu.dralania.sharrylogger.DralaniaLogger
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogComponent
import eu.dralania.sharrylogger.entity.LogLevel
import java.net.UnknownHostException
import okhttp3.RequestBody
import okio.Buffer
import org.jetbrains.anko.runOnUiThread
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Response

/**
 * The URL needs at least four path segments. For /en/x/v2/users, lang is "en", api_version is "v2"
 * and path is "users"; fewer segments throw IndexOutOfBoundsException. Duration is received minus
 * sent millis, so 1250 - 1000 gives "250".
 */
private fun <T> Call<T>.buildLogFields(response: Response<T>): Map<String, String> {
    return mapOf(
        "api_version" to request().url.pathSegments[2],
        "start" to DateTime(response.raw().sentRequestAtMillis).toString(),
        "end" to DateTime(response.raw().receivedResponseAtMillis).toString(),
        "status" to response.code().toString(),
        "lang" to request().url.pathSegments[0],
        "source_host" to request().url.host,
        "path" to request().url.pathSegments[3],
        "request" to "${request().method} ${request().url}",
        "method" to request().method,
        "duration" to (response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis).toString(),
        "query" to "${request().url.query}"
    )
}

/**
 * The error body is consumed by string(), so it can be read only once. A body that decodes to null
 * falls back to the default but still gets the HTTP code. A missing body returns the default
 * without the code, and malformed JSON makes fromJson throw.
 */
fun <T> Response<T>.apiError(): ApiError = errorBody()?.let {
    val moshi = Moshi.Builder().build()
    (moshi.adapter(ApiError::class.java).fromJson(it.string()) ?: ApiError.getDefault()).apply {
        httpResponseCode = this@apiError.code()
        if (this@apiError.code() == 429) {
            // A Toast has to be shown on the main thread, while this code runs on whichever thread
            // made the call.
            BaseApp.instance.runOnUiThread {
                Toast.makeText(this, R.string.global_error_tooManyRequests, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
} ?: ApiError.getDefault()

fun <T> Call<T>.execute(
    success: (response: Response<T>) -> Unit,
    error: (apiError: ApiError) -> Unit,
    failure: () -> Unit,
    userUuid: String? = null
) {
    try {
        // With no arguments, this resolves to Retrofit's member execute(), not to this extension.
        // It blocks, and a Call can run only once, so a reused Call ends in the Throwable branch.
        val response = execute()
        if (response.isSuccessful) {
            userUuid?.also {
                DralaniaLogger.logEvent(
                    it,
                    LogComponent.NETWORKING,
                    LogLevel.INFO,
                    KibanaMessage.RequestTimeline,
                    buildLogFields(response)
                )
            }
            // If the success or error callback throws, or buildLogFields throws, the exception is
            // caught below and failure() runs as well.
            success(response)
        } else {
            userUuid?.also {
                DralaniaLogger.logEvent(
                    it,
                    LogComponent.NETWORKING,
                    LogLevel.ERROR,
                    KibanaMessage.ApiFailedParseResponse
                )
            }
            error(response.apiError())
        }
    } catch (e: UnknownHostException) {
        // This branch must stay above the Throwable catch, which would otherwise take these
        // exceptions. Unresolvable hosts are logged at ERROR, while other throwables are logged at
        // INFO.
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        userUuid?.also {
            DralaniaLogger.logEvent(
                it,
                LogComponent.NETWORKING,
                LogLevel.ERROR,
                KibanaMessage.ApiFailedCommunicate
            )
        }
        failure()
    } catch (t: Throwable) {
        t.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(t)
        userUuid?.also {
            DralaniaLogger.logEvent(
                it,
                LogComponent.NETWORKING,
                LogLevel.INFO,
                KibanaMessage.ApiOffline
            )
        }
        failure()
    }
}

/**
 * Unlike execute, only a 2xx response with a non-null body reaches success. A null body, an HTTP
 * error or an exception ends without any callback, after logging.
 */
fun <T> Call<T>.fetch(userUuid: String? = null, success: (data: T) -> Unit) {
    try {
        val response = execute()
        if (response.isSuccessful) {
            response.body()?.also {
                userUuid?.also { id ->
                    DralaniaLogger.logEvent(
                        id,
                        LogComponent.NETWORKING,
                        LogLevel.INFO,
                        KibanaMessage.RequestTimeline,
                        buildLogFields(response)
                    )
                }
                success(it)
            }
        } else {
            userUuid?.also {
                DralaniaLogger.logEvent(
                    it,
                    LogComponent.NETWORKING,
                    LogLevel.ERROR,
                    KibanaMessage.ApiFailedParseResponse
                )
            }
            // The decoded error is only printed, never passed back or rethrown.
            Throwable(response.apiError().toString()).printStackTrace()
        }
    } catch (e: UnknownHostException) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        userUuid?.also {
            DralaniaLogger.logEvent(
                it,
                LogComponent.NETWORKING,
                LogLevel.ERROR,
                KibanaMessage.ApiFailedCommunicate
            )
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(t)
        userUuid?.also {
            DralaniaLogger.logEvent(
                it,
                LogComponent.NETWORKING,
                LogLevel.INFO,
                KibanaMessage.ApiOffline
            )
        }
    }
}

// HMAC-SHA256 of "url|body", keyed with the given key; an unreadable body counts as empty.
fun getRequestSign(key: String, url: String, requestBody: RequestBody?): String {
    var content = ""
    if (requestBody == null) {
        content = ""
    } else {
        // If writeTo throws partway, content stays empty and the buffer is still closed in
        // finally.
        val buffer = Buffer()
        try {
            requestBody.writeTo(buffer)
            content = buffer.readUtf8()
            buffer.close()
        } catch (t: Throwable) {
            try {
                t.printStackTrace()
                content = ""
            } finally {
                buffer.close()
            }
        }
    }
    return getHmacSha256("$url|$content", key)
}
