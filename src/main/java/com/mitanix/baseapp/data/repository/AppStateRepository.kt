/*
 * Keeps the app's AppState in the persistent base repository under the preference key "AppState",
 * with one shared default instance, and has no remote source because fetch returns null. It also
 * reads and writes single boolean flags in the same sharedPreferences, keyed by each
 * PreferenceKey's key.
 */
package com.mitanix.baseapp.data.repository

import com.mitanix.base.data.BaseMapper
import com.mitanix.base.data.repository.BaseFetchPersistentRepository
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.PreferenceKey

class AppStateRepository : BaseFetchPersistentRepository<AppState, Void>(AppStateMapper, AppState::class.java) {

    private val preferenceKeyName = "AppState"
    private val defaultAppState = AppState()

    /**
     * Throws instead of returning null, so read this only once the entity holds a value.
     */
    val appState: AppState
        get() = entity.value ?: throw Exception("appstate = null")

    val permissionGranted = LiveEvent<Pair<String, Boolean>>()

    override val defaultEntity: AppState
        get() = defaultAppState

    override val preferenceKey: String
        get() = preferenceKeyName

    override fun fetch(): AppState? = null

    // App state is only persisted locally, so no JSON mapping exists.
    private object AppStateMapper : BaseMapper<AppState, Void> {

        override fun fromJson(json: Void): AppState {
            TODO()
        }

        override fun toJson(entity: AppState): Void {
            TODO()
        }
    }

    /**
     * A key that was never saved reads as false.
     */
    fun loadPreference(preferenceKey: PreferenceKey) : Boolean {
        return sharedPreferences.getBoolean(preferenceKey.key, false)
    }

    fun savePreference(preferenceKey: PreferenceKey, value: Boolean) {
        with (sharedPreferences.edit()) {
            putBoolean(preferenceKey.key, value)
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // without reporting failure.
            apply()
        }
    }
}
