/*
 * Backs the sign-up success screen. It starts a settings fetch on each resume and shows the
 * repository's fetching flag as blocking progress until the user continues to the dashboard.
 */
package com.mitanix.feature_auth.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.mitanix.base.ui.viewmodel.BaseFragmentViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.ui.AuthNavigator
import org.koin.core.component.inject

class SignUpSuccessViewModel : BaseFragmentViewModel() {

    private val navigator: AuthNavigator by inject()
    private val settingsRepository: SettingsRepository by inject()

    init {
        setBlockingProgressLiveData(settingsRepository.fetching)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs after the base onResume, on every return to the screen, not only the first.
        settingsRepository.autoFetch()
    }

    fun onClickContinue() {
        navigator.actionFromSignUpSuccessToDashboard()
    }
}
