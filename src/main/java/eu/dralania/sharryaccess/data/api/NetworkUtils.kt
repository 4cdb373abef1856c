/*
 * Builds the OkHttp client and the AccessApi used for network calls. createOkHttpClient adds
 * interceptors in this order: logging, certificate transparency checks for subdomains of the API
 * host, caller-supplied interceptors, debug tools when logging is on, and a final interceptor that
 * adds shared headers. createAccessApiInstance then wraps that client in Retrofit with Moshi
 * conversion, so the client has to be built first and passed in.
 */
package eu.dralania.sharryaccess.data.api

import com.babylon.certificatetransparency.certificateTransparencyInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import com.mitanix.base.device.BaseApp
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

const val TIMEOUT_IN_SECONDS = 60L

/**
 * baseApiUrl is used as a host pattern, not a URL: "api.example.org" becomes "*.api.example.org"
 * for the certificate transparency check.
 */
fun createOkHttpClient(apiToken: String, baseApiUrl: String, enableHttpLogs: Boolean, interceptors: List<Interceptor>?): OkHttpClient {
    val builder = OkHttpClient
        .Builder()
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY logs headers and full bodies; NONE keeps the interceptor in the chain but
            // silent.
            level = if (enableHttpLogs) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }).addNetworkInterceptor(certificateTransparencyInterceptor {
            +"*.$baseApiUrl"
		})
    
	// Extra interceptors run after the logging one, in list order; a null list adds nothing.
	interceptors?.forEach { interceptor -> builder.addInterceptor(interceptor) }
    
	if (enableHttpLogs) {
        builder.addNetworkInterceptor(StethoInterceptor())
		builder.addInterceptor(ChuckInterceptor(BaseApp.instance))
    }
    
	// The header interceptor is added last among application interceptors, so the logging and
	// Chuck interceptors added earlier see the request before these headers are added.
	return builder.connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
		.readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
		.writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
		.addInterceptor { chain ->
			val body = chain.request().body
			val method = chain.request().method
			// addHeader appends rather than replaces, and rebuilding with the same method and body
			// leaves everything else about the request unchanged.
			val request = chain.request()
				.newBuilder()
				.addHeader("Application-Token", apiToken)
				.addHeader("Platform", "Android")
				.addHeader("Connection", "close")
				.addHeader("Accept", "application/json")
				.addHeader("X-Dralania-Trace-Id", UUID.randomUUID().toString())
				.method(method, body)
				.build()
			chain.proceed(request)
		}.build()
}

/**
 * Retrofit requires apiUrl to end with a slash and rejects it otherwise.
 */
fun createAccessApiInstance(okHttpClient: OkHttpClient, apiUrl: String): AccessApi {
	val retrofit = Retrofit.Builder()
		.addConverterFactory(MoshiConverterFactory.create())
		.baseUrl(apiUrl)
		.client(okHttpClient)
		.build()
	
	return retrofit.create(AccessApi::class.java)
}
