/*
 * Exposes the shared settings LiveData and a sign-in check to the forum widget, both read from
 * repositories that Koin injects.
 */
package com.mitanix.component_forum.data.repository

import androidx.lifecycle.MutableLiveData
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import org.koin.core.component.inject

class ForumWidgetViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    private val settingsRepository: SettingsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()

    val settings: MutableLiveData<Settings> = settingsRepository.entity

    /**
     * Reads the current app state snapshot, and returns false while no state or auth state has
     * been published yet.
     */
    fun isUserSignedIn(): Boolean =
        appStateRepository.entity.value?.authState?.isSignedIn ?: false
}
