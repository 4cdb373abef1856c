/*
 * Registers the application's WorkManager as a Koin singleton that is fetched lazily from the
 * Android context on first request.
 */
package com.mitanix.swp.di.data

import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val workManagerModule = module(createdAtStart = false) {

  single {
    WorkManager.getInstance(androidContext())
  }

}
