/*
 * Rebuilds each outgoing request with a signature, app and device headers and a fresh trace id,
 * adds an access token when signed in, then passes it on. App state is looked up from the Koin
 * scope on every call, so a change in sign-in state applies from the next request.
 */
package com.mitanix.swp.di.data

import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.getAndroidVersion
import com.mitanix.base.device.extension.getBrand
import com.mitanix.base.device.extension.getDevice
import com.mitanix.base.device.extension.getManufacturer
import com.mitanix.base.device.extension.getModel
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.extension.getRequestSign
import com.mitanix.baseapp.data.repository.AppStateRepository
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

/**
 * Adds signing, device and (when signed in) access token headers to every request.
 */
class RequestHeaderInterceptor(private val baseApp: BaseApp, private val scope: Scope) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val body = chain.request().body
        val method = chain.request().method

        // The signature covers only the URL and the original body, and it is computed before any
        // header is added.
        val requestSign = getRequestSign(baseApp.apiSecret, url, body)
        val appState = scope.get<AppStateRepository>().appState

        // addHeader appends, so a header of the same name already on the request is kept beside
        // the new one; method(method, body) keeps the original verb and body, and with no Firebase
        // token the Device-Token header carries the text null.
        val rawRequest = chain.request()
                .newBuilder()
                .addHeader("Application-Token", baseApp.apiToken)
                .addHeader("Request-Sign", requestSign)
                .addHeader("Platform", "Android")
                .addHeader("Language", baseApp.selectedLocale.toString())
                .addHeader("App-Version", BuildingConfig.appVersion)
                .addHeader("Android-Version", getAndroidVersion())
                .addHeader("Manufacturer", getManufacturer())
                .addHeader("Model", getModel())
                .addHeader("Brand", getBrand())
                .addHeader("Device", getDevice())
                .addHeader("Accept", "application/json")
                .addHeader("X-Dralania-Trace-Id", UUID.randomUUID().toString())
                .addHeader("Connection", "close")
                .addHeader("Device-Token", appState.firebaseToken ?: "null")
                .method(method, body)
                .build()

        val request = if (appState.authState.isSignedIn()) {
            // A signed-in state with no stored token throws here, so the request is never sent.
            val apiToken = appState.apiToken ?: throw Throwable("auth state is SIGNED_IN but token was null")

            rawRequest
                    .newBuilder()
                    .addHeader("Access-Token", apiToken.accessToken)
                    .method(method, body)
                    .build()
        } else {
            rawRequest
        }

        // Hands the rebuilt request to the rest of the chain and returns its response unchanged.
        return chain.proceed(request)
    }
}
