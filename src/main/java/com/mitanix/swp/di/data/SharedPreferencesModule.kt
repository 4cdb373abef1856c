/*
 * Registers encrypted shared preferences as a Koin singleton that is built only on first
 * injection, with keys encrypted by AES256-SIV and values by AES256-GCM under an AES256-GCM master
 * key.
 */
package com.mitanix.swp.di.data

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

const val ENCRYPTED_SHARED_PREFERENCES_NAME = "swp_access_preferences"

val sharedPreferencesModule = module(createdAtStart = false) {

  single {
    val mainKey = MasterKey.Builder(androidContext()).apply {
      setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
    }.build()

    // create returns plain SharedPreferences, so the cast makes EncryptedSharedPreferences the
    // registered type that consumers must request.
    EncryptedSharedPreferences.create(
      androidContext(),
      ENCRYPTED_SHARED_PREFERENCES_NAME,
      mainKey,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    ) as EncryptedSharedPreferences
  }

}
