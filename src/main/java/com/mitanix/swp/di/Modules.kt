/*
 * Collects the app's Koin modules for data, domain and UI into one list, exposed publicly as
 * listOfModules so that every definition can be registered together.
 */
package com.mitanix.swp.di

import com.mitanix.swp.di.data.apiModule
import com.mitanix.swp.di.data.firebaseAnalyticsModule
import com.mitanix.swp.di.data.markdownModule
import com.mitanix.swp.di.data.networkModule
import com.mitanix.swp.di.data.repositoryModule
import com.mitanix.swp.di.data.sharedPreferencesModule
import com.mitanix.swp.di.data.workManagerModule
import com.mitanix.swp.di.domain.useCaseModule
import com.mitanix.swp.di.ui.navigationModule
import com.mitanix.swp.di.ui.viewModelModule

import org.koin.core.module.Module

/**
 * Lists each of the ten imported modules once; Koin resolves definitions when they are requested,
 * so this order does not have to follow dependency order.
 */
private val modules: List<Module> = listOf(
    firebaseAnalyticsModule,
    repositoryModule,
    networkModule,
    apiModule,
    navigationModule,
    viewModelModule,
    useCaseModule,
    sharedPreferencesModule,
    markdownModule,
    workManagerModule,
)

val listOfModules = modules
