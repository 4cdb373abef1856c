package com.mitanix.baseapp.domain.usecase

import androidx.security.crypto.EncryptedSharedPreferences
import com.mitanix.base.device.BaseApp
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.manager.biostar.BiostarAccessManager
import org.jetbrains.anko.runOnUiThread
import org.koin.core.component.inject

class SignOutUseCase : BaseSwpSingleUseCase<Void?, SignOutUseCase.Result>() {

    override val analyticsEventName: String? = null

    private val appStateRepositoryLazy: Lazy<AppStateRepository> = inject()
    private val appStateRepository: AppStateRepository get() = appStateRepositoryLazy.value

    private val signedInUserRepositoryLazy: Lazy<SignedInUserRepository> = inject()
    private val signedInUserRepository: SignedInUserRepository by signedInUserRepositoryLazy

    private val encryptedPreferencesLazy: Lazy<EncryptedSharedPreferences> = inject()
    private val encryptedPreferences: EncryptedSharedPreferences by encryptedPreferencesLazy

    private val baseAuthApiLazy: Lazy<BaseAuthApi> = inject()
    private val baseAuthApi: BaseAuthApi by baseAuthApiLazy

    override val body = { _: Void?, out: ((Result) -> Unit)? -> signOut(out) }

    sealed class Result {
        data class Success(val nothing: Void? = null) : Result()
    }

    private fun resetAnalyticsUserProperties() = firebaseAnalytics.run {
        setUserProperty("user_loggedIn", false.toString())
        // null.toString() sends the literal string "null", not an unset property.
        setUserProperty("user_building", null.toString())
        setUserProperty("user_floor", null.toString())
        setUserProperty("user_company", null.toString())
        setUserProperty("user_tenant", null.toString())
    }

    /**
     * Order matters: the backend call goes while the device is still signed in, so the request
     * carries the Access-Token it revokes; a failing removeToken() request ends in execute's error
     * or failure callback, so the device is still signed out locally after it.
     */
    private fun signOut(out: ((Result) -> Unit)?) {
        resetAnalyticsUserProperties()

        // dralaniaAccess -----------------------------
        BaseApp.instance.runOnUiThread {
            // DralaniaAccess.destroy() is posted to the UI thread, so it may run after the rest of
            // signOut has already finished.
            DralaniaAccess.destroy()
        }

        // backend -----------------------------
        baseAuthApi.removeToken().execute({ }, { }, { })

        // data -----------------------------
        appStateRepository.save(appStateRepository.appState.copy(authState = AuthState.ANONYMOUS))
        signedInUserRepository.clear()

        // preferences (Biostar binary keys and "showAppUpdated" are kept) -----------------------------
        encryptedPreferences.run {
            edit().apply {
                // Keys starting with BiostarAccessManager.binaryKeyName and the "showAppUpdated"
                // flag survive sign-out; every other encrypted preference is removed. The keys are
                // read from a snapshot of all entries, so removing them through the editor is
                // fine.
                all.filter { !it.key.startsWith(BiostarAccessManager.binaryKeyName) && it.key != "showAppUpdated" }.forEach {
                    remove(it.key)
                }
            }.apply()
        }

        // Success is only reported if no earlier step threw.
        out?.invoke(Result.Success())

    }


}
