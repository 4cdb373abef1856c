/*
 * Backs the dashboard screen by exposing the dashboard, settings and signed-in user as LiveData
 * taken from injected repositories. On creation and on every resume it starts a push-token update
 * and a user consent check. A successful token update refreshes the dashboard and a failed one
 * signs the user out. The consent check may navigate to the privacy-policy or terms screen.
 * Reservation cancellation reports its outcome through a callback while a blocking progress
 * indicator follows the delete use case.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.device.extension.bgWork
import com.mitanix.base.device.extension.getFormattedDateWithTime
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_dashboard.data.repository.DashboardRepository
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.domain.usecase.UpdatePushTokenUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DashboardViewModel : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? = null

    private val navigator: DashboardNavigator by inject()
    private val dashboardRepository: DashboardRepository by inject { parametersOf(DashboardType.MAINBOARD) }
    private val updateUserUseCase: UpdateUserUseCase by inject()
    private val signOutUseCase: SignOutUseCase by inject()
    private val updatePushTokenUseCase: UpdatePushTokenUseCase by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val deleteReservationUseCase: DeleteReservationUseCase by inject()
    internal val myReservationListRepository: MyReservationListRepository by inject()

    private val appStateRepository: AppStateRepository by inject()

    private fun logUserProperties(user: User) {
        firebaseAnalytics.run {
            // Becomes "true" only when the email is neither null nor empty.
            setUserProperty("user_loggedIn", user.email.isNullOrEmpty().not().toString())
            setUserProperty("user_building", user.buildingName)
            setUserProperty("user_floor", user.locationName)
            // The company name is written under both keys, and neither key is set when the user
            // has no company.
            user.company?.let {
                setUserProperty("user_company", it.name)
                setUserProperty("user_tenant", it.name)
            }
        }
    }

    val dashboardItem: LiveData<Dashboard> =
        dashboardRepository.entity

    val buildingImageUrl = BuildingConfig.getBuildingImageUrl(BuildingConfig.BuildingImageType.BUILDING_ABOUT)
    val buildingName = BuildingConfig.buildingName

    // check if update push token is needed
    private fun startPushTokenUpdate() =
        updatePushTokenUseCase.launch(null) { result ->
            if (result is UpdatePushTokenUseCase.Result.UpdateSuccess) {
                // The dashboard is reloaded only after the token update succeeds, so it is fetched
                // with the new token in place.
                refreshDashboard()
            } else if (result is UpdatePushTokenUseCase.Result.UpdateFailed) {
                // A failed token update signs the user out, and the sign-out result is ignored in
                // both branches.
                signOutUseCase.launch(null) { result ->
                    if (result is SignOutUseCase.Result.Success) {
                        // do nothing
                    } else {
                        // do nothing
                    }
                }
            }
        }

    // check if update terms and conditions is needed
    private fun startUserUpdates() {
        updateUserUseCase.launch(null) { result ->
            when (result) {
                is UpdateUserUseCase.Result.UpdatePrivacyPolicy ->
                    navigator.actionFromDashboardToUpdatePrivacyPolicy()
                is UpdateUserUseCase.Result.UpdateTermsAndConditions ->
                    navigator.actionFromDashboardToUpdateTermsAndConditions()
                else -> {
                    // do nothing
                }
            }
        }
        // The settings fetch starts right after the consent check is launched, without waiting for
        // its result.
        settingsRepository.autoFetch()
    }

    val settings: MutableLiveData<Settings> =
        settingsRepository.entity

    /**
     * Each emission from the signed-in user repository passes through trackUser, which logs
     * analytics properties and returns the same user unchanged. The mapping runs only while this
     * LiveData has an active observer.
     */
    val user: LiveData<User> =
        Transformations.map(signedInUserRepository.entity, ::trackUser)

    /**
     * Runs after the property initializers declared above it, so settings and user already exist
     * when the updates start.
     */
    init {
        // Ties the blocking progress indicator to the delete use case, so it shows while a
        // cancellation is running.
        setBlockingProgressLiveData(deleteReservationUseCase.inProgress)

        startPushTokenUpdate()
        startUserUpdates()
    }

    /**
     * Read from the repository on first access and then cached for the life of the view model.
     */
    val initialAccessCardPosition: DashboardRepository.AccessCardPosition by lazy {
        dashboardRepository.getAccessCardPosition()
    }

    private fun trackUser(user: User?): User? {
        user?.let {
            logUserProperties(it)
        }
        return user
    }

    private fun refreshDashboard() =
        dashboardRepository.autoFetch()

    fun cancelReservation(
        cancelReservationId: Long,
        dialogMessageCallback: ((String?) -> Unit)
    ) {
        bgWork {
            deleteReservationUseCase.launch(
                DeleteReservationUseCase.Input(cancelReservationId)
            ) { result ->
                when (result) {
                    is DeleteReservationUseCase.Result.Success -> {
                        // Reloads the reservation list so it no longer shows the deleted
                        // reservation.
                        myReservationListRepository.autoFetch()
                        // Receives the formatted start time, or null when the deleted reservation
                        // or its start is missing.
                        dialogMessageCallback(
                            result.deletedReservation?.from?.getFormattedDateWithTime()
                        )
                    }

                    is DeleteReservationUseCase.Result.ConnectionFailed -> {
                        // Connection failures and errors both pass null, so the callback cannot
                        // tell them apart from a success with no start time.
                        dialogMessageCallback(null)
                    }

                    is DeleteReservationUseCase.Result.Error -> {
                        dialogMessageCallback(null)
                    }
                }
            }
        }
    }

    /**
     * Navigates only once the user LiveData holds a value; otherwise nothing happens and the call
     * returns null.
     */
    fun onAboutClick() =
        user.value?.let { navigator.actionFromDashboardToAbout() }

    fun onUserProfileClick() =
        user.value?.let { navigator.actionFromDashboardToMyProfile() }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // The token and consent checks already ran in init, so they start again here on the first
        // resume after creation.
        refreshDashboard()
        startPushTokenUpdate()
        startUserUpdates()
    }
}
