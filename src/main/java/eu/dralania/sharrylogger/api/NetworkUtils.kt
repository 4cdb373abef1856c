/*
 * Builds the network stack that ships logs. createOkHttpClient makes an OkHttp client with
 * logging, a Chuck inspector, 30-second timeouts and default headers. createLogApiInstance wraps a
 * client passed in by the caller in a Retrofit LogApi that serializes bodies with Moshi, so the
 * client is built first.
 */
package eu.dralania.sharrylogger.api

import android.content.Context
import com.readystatesoftware.chuck.ChuckInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

const val TIMEOUT_IN_SECONDS = 30L

internal fun createLogApiInstance(
    okHttpClient: OkHttpClient
): LogApi {
    return Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .baseUrl("${System.getProperty("swp.backend") ?: "https://collector.example"}/api/v1/")
        .client(okHttpClient)
        .build()
        .create(LogApi::class.java)
}

internal fun createOkHttpClient(
    context: Context,
    apiToken: String,
    enableHttpLogs: Boolean,
): OkHttpClient {
    return OkHttpClient.Builder().apply {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = when {
                enableHttpLogs -> HttpLoggingInterceptor.Level.BODY
                else -> HttpLoggingInterceptor.Level.NONE
            }
        }

        // OkHttp runs application interceptors in the order they are added, so the logger and
        // Chuck see each request before the interceptor below adds the token and other headers.
        addInterceptor(httpLoggingInterceptor).addInterceptor(ChuckInterceptor(context))

        connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)

        // set default headers
        addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val body = chain.request().body
                val method = chain.request().method

                val modifiedRequest = chain.request()
                    .newBuilder()
                    .addHeader("Application-Token", apiToken)
                    .addHeader("Platform", "Android")
                    .addHeader("Connection", "close")
                    .addHeader("Accept", "application/json")
                    .method(method, body)
                    .build()

                return chain.proceed(modifiedRequest)
            }
        })
    }.build()
}
