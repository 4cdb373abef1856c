package com.mitanix.component_access.data.repository

import com.mitanix.base.data.extension.SEC
import com.mitanix.base.data.repository.BaseFetchMemoryListRepository
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.component_access.data.repository.AccessRepository.Companion.AccessCardType
import com.mitanix.component_settings.data.repository.SettingsRepository
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import org.koin.core.component.inject

/**
 * Supplies which access widgets to show; the dashboard type decides whether parking is offered.
 */
class AccessRepository(private val dashboardType: DashboardType) :
    BaseFetchMemoryListRepository<AccessCardType, AccessCardType>() {

    companion object {
        enum class AccessCardType {
            ACCESS,
            PARKING
        }
    }

    override val refresh: Long
        get() = refreshInterval

    private val refreshInterval = 10.SEC

    private val settingsRepository by inject<SettingsRepository>()

    private val signedInUserRepository by inject<SignedInUserRepository>()

    private val parkingRepository by inject<ParkingRepository>()

    private fun isAccessCardVisible(): Boolean {
        val user = signedInUserRepository.entity.value
        return user?.permissions?.appCardVirtualShow ?: false
    }

    private fun isParkingAccessEnabled(): Boolean {
        val user = signedInUserRepository.entity.value
        return user?.permissions?.appParkingAccessEnable ?: false
    }

    /**
     * Resolved once on first use; later settings changes do not update the chosen provider.
     */
    private val cardProvider by lazy { settingsRepository.entity.value?.accessCardsProvider?.firstOrNull() }

    /**
     * Parking data is refreshed only when the user may use parking access, and the fetch time is
     * stamped either way.
     */
    private fun refreshFetchState() {
        if (isParkingAccessEnabled()) {
            parkingRepository.autoFetch()
        }
        fetchTime.postValue(System.currentTimeMillis())
    }

    override fun fetch(): List<AccessCardType> {
        // With no previous fetch time, refresh at once; otherwise refresh only after the 10-second
        // interval has passed.
        fetchTime.value?.let {
            if (it + refresh < System.currentTimeMillis()) {
                refreshFetchState()
            }
        } ?: refreshFetchState()

        val list = mutableListOf<AccessCardType>()

        if (isAccessCardVisible()) list.add(AccessCardType.ACCESS)

        // Parking is never listed on the main board, even when permitted.
        if (isParkingAccessEnabled() and (dashboardType != DashboardType.MAINBOARD)) list.add(AccessCardType.PARKING)

        return list
    }

    /**
     * Generated cards sort first (Int.MIN_VALUE); every other case, including this app family or
     * SALTO, sorts last.
     */
    fun getWidgetOrderByState(): Int {
        return if ((!BuildingConfig.isSlGreenAppFamily()) && (cardProvider != CardProvider.SALTO)) {
            val cardState = cardProvider?.accessManager?.cardState?.value
            if (cardState is CardState.Generated) {
                Int.MIN_VALUE
            } else {
                Int.MAX_VALUE
            }
        } else {
            Int.MAX_VALUE
        }
    }
}
