/*
 * Builds the dashboard's quick-action list from the current values of the settings and signed-in
 * user LiveData, read synchronously on each fetch. Each action is added only when both its feature
 * flag and the user's matching permission are true. A missing settings or user value counts as
 * false. The order is fixed: INVITE, then FACILITY_REPORT, then NAVIGATION.
 */
package com.mitanix.component_what_now.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_what_now.domain.entity.WhatNow
import org.koin.core.component.inject

class WhatNowDashboardRepository : BaseFetchMemoryListRepository<WhatNow, Any>() {
    private val settingsRepository: SettingsRepository by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * Reading entity here resolves the injected repository during construction, so Koin must
     * already provide it.
     */
    private val settingsLiveData = settingsRepository.entity
    private val userLiveData = signedInUserRepository.entity

    override fun fetch(): List<WhatNow> {
        val actions = mutableListOf<WhatNow>()

        if (BuildingConfig.guestbookFeatureAvailable
            && settingsLiveData.value?.guestbookEnabled == true
            && userLiveData.value?.permissions?.inviteVisitorsAccess == true
        ) {
            actions.add(WhatNow.INVITE)
        }

        if (
            settingsLiveData.value?.facilityReportsEnabled == true
            &&
            userLiveData.value?.permissions?.reportAccess == true
        ) {
            actions.add(WhatNow.FACILITY_REPORT)
        }

        // NAVIGATION only follows real actions, so report-only access yields [FACILITY_REPORT,
        // NAVIGATION] and no access yields an empty list.
        if (actions.isNotEmpty()) {
            actions.add(WhatNow.NAVIGATION)
        }

        return actions
    }
}
