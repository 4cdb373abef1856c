/*
 * Holds the developer-mode switches. Each switch's LiveData is seeded from AppStateRepository when
 * the view model is built, and each change handler saves the new value before posting it, so the
 * repository and the UI stay in step. Turning the user pseudo ID on goes through a one-shot event
 * rather than being saved directly.
 */
package com.mitanix.swp.ui.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import org.koin.core.component.inject

class DeveloperModeViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String? = null

    private val appStateRepository: AppStateRepository by inject()

    /**
     * Read once at construction; Boolean? lets the LiveData hold whatever loadPreference returns,
     * including null.
     */
    val enableBleForAccess = MutableLiveData<Boolean?>(
        appStateRepository.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED)
    )

    val enableUserPseudoId = MutableLiveData<Boolean?>(
        appStateRepository.loadPreference(PreferenceKey.USER_PSEUDO_ID_ENABLED)
    )

    val enableLunchMenusAlwaysVisible = MutableLiveData<Boolean?>(
        appStateRepository.loadPreference(PreferenceKey.LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED)
    )

    /**
     * The payload is a bare Any() and carries no data; only the firing matters.
     */
    val enableUserPseudoIdEvent = LiveEvent<Any?>()

    /**
     * Saves first, then postValue hands the update to the main thread, so observers see it after
     * this call returns.
     */
    fun changeEnableUserPseudoId(enable: Boolean) {
        appStateRepository.savePreference(PreferenceKey.USER_PSEUDO_ID_ENABLED, enable)
        enableUserPseudoId.postValue(enable)
    }

    fun onCheckedChangedEnableBleForAccess(checked: Boolean) {
        appStateRepository.savePreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED, checked)
        enableBleForAccess.postValue(checked)
    }

    fun onCheckedChangedEnableLunchMenusAlwaysVisible(checked: Boolean) {
        appStateRepository.savePreference(PreferenceKey.LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED, checked)
        enableLunchMenusAlwaysVisible.postValue(checked)
    }

    /**
     * Needs a SwitchMaterial, or the cast throws; isChecked is read as the state after the tap.
     */
    fun onClickEnableUserPseudoId(switch: View) {
        // Enabling asks for confirmation first; disabling applies at once
        if (!(switch as SwitchMaterial).isChecked) {
            changeEnableUserPseudoId(false)
        } else {
            enableUserPseudoIdEvent.postValue(Any())
        }
    }

    fun onClickForgetTutorialFinished() {
        val appState = appStateRepository.appState
        // copy keeps every other AppState field and resets only tutorialState.
        appStateRepository.save(appState.copy(tutorialState = TutorialState.DEFAULT))
    }
}
