/*
 * Registers one shared FirebaseAnalytics instance, obtained from the Android context.
 */
package com.mitanix.swp.di.data

import com.google.firebase.analytics.FirebaseAnalytics

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val firebaseAnalyticsModule = module {
    // Needs androidContext set in Koin before first use.
    single { FirebaseAnalytics.getInstance(androidContext()) }
}
