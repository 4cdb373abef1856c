/*
 * Backs the about-app screen. It exposes the developer name, read from the settings repository as
 * LiveData, and a fixed property-owner logo URL. Privacy policy and terms taps are passed straight
 * to the injected navigator. Repeated taps on the developer entry count down a per-instance
 * counter, show progress snackbars and finally save developer mode into the app state.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_about.R
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AboutAppViewModel : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String
        get() = "ContentEvents"

    /**
     * Taps left before activation; it is held only in this instance, so a new view model starts
     * again at ten.
     */
    private var developerClicksRemaining: Int = 10

    private val navigator: AboutNavigator by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val settingsRepository: SettingsRepository by inject()

    /**
     * A null settings entity or missing general section yields a null name.
     */
    val developerName: LiveData<String?> = Transformations.map(settingsRepository.entity) {
        extractDeveloperName(it)
    }

    val developerImageUrl =
        BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.PROPERTY_OWNER_LOGO)

    private fun extractDeveloperName(settings: Settings?): String? {
        return settings?.general?.developerName
    }

    // Counts taps down; developer mode is switched on when the count reaches zero.
    fun onClickDeveloperMode() {
        // Once developer mode is on, taps are ignored and the counter stops moving.
        if (!appStateRepository.appState.developerModeOn) {
            // Pre-decrement: tap 3 leaves 7, taps 8 and 9 leave 2 and 1, and tap 10 reaches 0;
            // other counts show nothing.
            when (--developerClicksRemaining) {
                0 -> {
                    showLongSnack(R.string.developer_mode_label_activated)
                    appStateRepository.save(
                        appStateRepository.appState.copy(
                            developerModeOn = true
                        )
                    )
                }
                1 -> showSnack(R.string.developer_mode_label_oneClickRemains)
                2 -> showSnack(R.string.developer_mode_label_twoClicksRemain)
                3 -> showSnack(R.string.developer_mode_label_threeClicksRemain)
                7 -> showSnack(R.string.developer_mode_label_sevenClicksRemain)
            }
        }
    }

    fun onClickPrivacyPolicy() {
        navigator.actionFromAboutAppToPrivacyPolicy()
    }

    fun onClickTermsConditions() {
        navigator.actionFromAboutAppToTermsAndConditions()
    }

    /**
     * Every event from this screen is tagged with the item id "app".
     */
    fun sendAnalytics(action: String): Unit = this.sendAnalytics(actionName = action, itemId = "app")
}
