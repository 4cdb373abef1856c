/*
 * Provides Koin singletons for the HTTP stack: Retrofit with Moshi on top of one OkHttpClient that
 * holds logging, Chuck, certificate transparency, timeouts and request headers.
 */
package com.mitanix.swp.di.data

import com.babylon.certificatetransparency.certificateTransparencyInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import com.mitanix.base.device.BaseApp
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Used alike for the connect, read and write timeouts.
 */
const val TIMEOUT_IN_SECONDS = 30L

val networkModule = module {
    val baseApp = BaseApp.instance

    single<Retrofit> {
        Retrofit.Builder()
                .baseUrl("${System.getProperty("swp.backend") ?: "https://portal.example"}/${baseApp.selectedLocale}/api/v7/")
                .addConverterFactory(MoshiConverterFactory.create())
                .client(get())
                .build()
    }

    single<HttpLoggingInterceptor> {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        httpLoggingInterceptor
    }

    // Application interceptors run in the order added, so logging and Chuck see each request
    // before the header interceptor adds its headers.
    single<OkHttpClient> {
        OkHttpClient.Builder()
                .addInterceptor(get<HttpLoggingInterceptor>())
                .addInterceptor(ChuckInterceptor(androidContext()))
                .addNetworkInterceptor(certificateTransparencyInterceptor {
                    +"*.portal.example"
                })
                .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(RequestHeaderInterceptor(baseApp, this))
                .build()
    }
}
