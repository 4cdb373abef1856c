/*
 * Builds the grouped navigation menu and republishes it whenever app state or settings change, and
 * also exposes profile photo upload progress and a logout event. refreshMenuItems assembles
 * community, building and app groups from the sign-in state, developer mode flag, BuildingConfig
 * and settings flags, then posts only the non-empty groups to menuItems. Observers registered in
 * init drive the rebuilds and fetch the signed-in user again after an upload ends, and onCleared
 * removes them. The signout entry only posts logoutLiveEvent, while logoutUser separately runs the
 * sign-out use case.
 */
package com.mitanix.swp.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.ui.viewmodel.BaseMenuViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_profile.domain.EditProfilePhotoUseCase
import com.mitanix.swp.R
import org.koin.core.component.inject

class MenuViewModel : BaseMenuViewModel() {

    private val editProfilePhotoUseCase: EditProfilePhotoUseCase by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val signOutUseCase: SignOutUseCase by inject()

    /**
     * This is the use case's own LiveData, so the upload observer in init and the view see the
     * same emissions.
     */
    val uploadingImageInProgress: LiveData<Boolean> = editProfilePhotoUseCase.uploading

    /**
     * Settings are read from settingsRepository.entity.value, not from the emission, so null
     * settings hide every settings-gated item. For example, a signed-out user with null settings
     * gets Community with only dashboard, and Building with neighbours, canteens and about.
     */
    private fun refreshMenuItems(authState: AuthState, developerModeActive: Boolean) {
        val isSignedIn = authState.isSignedIn
        val settingsEntity = settingsRepository.entity.value
        val menuItemList: MutableList<MenuHeaderItem> = mutableListOf()

        val menuItemsCommunity = mutableListOf<MenuContentItem>().apply {
            add(MenuContentItem(R.string.menu_label_dashboard, R.drawable.ic_home, "home") {
                menuNavigator.actionFromMenuToDashboard()
            })
            if (settingsEntity?.communityEnabled == true) {
                add(MenuContentItem(R.string.menu_title_forum, R.drawable.ic_forum, "forum") {
                    menuNavigator.actionFromMenuToForumList()
                })
            }
            if (settingsEntity?.eventsEnabled == true) {
                add(MenuContentItem(R.string.menu_title_events, R.drawable.ic_event, "event") {
                    menuNavigator.actionFromMenuToEventList()
                })
            }
        }
        menuItemList.add(MenuHeaderItem(R.string.menu_group_community, menuItemsCommunity))

        val menuItemsBuilding: MutableList<MenuContentItem> = mutableListOf()
        // Invitations need all three conditions: signed in, the BuildingConfig flag and the
        // guestbook setting.
        if (isSignedIn && BuildingConfig.guestbookFeatureAvailable && settingsEntity?.guestbookEnabled == true) {
            menuItemsBuilding.add(MenuContentItem(R.string.menu_label_invitations, R.drawable.ic_invite, "invites") {
                menuNavigator.actionFromMenuToInviteGuest()
            })
        }
        menuItemsBuilding.add(MenuContentItem(R.string.menu_title_neighbours, R.drawable.ic_neighbours, "neighbour") {
            menuNavigator.actionFromMenuToNeighbourLists()
        })
        menuItemsBuilding.add(MenuContentItem(R.string.menu_title_canteens, R.drawable.ic_canteens, "restaurant") {
            menuNavigator.actionFromMenuToCanteenList()
        })
        if (isSignedIn && settingsEntity?.reservationsEnabled == true) {
            menuItemsBuilding.add(MenuContentItem(R.string.menu_title_reservations, R.drawable.ic_time, "reservation") {
                menuNavigator.actionFromMenuToProductList()
            })
        }
        if (settingsEntity?.facilityReportsEnabled == true) {
            menuItemsBuilding.add(MenuContentItem(R.string.menu_title_report, R.drawable.ic_facility_report, "report") {
                menuNavigator.actionFromMenuToCreateReport()
            })
        }
        menuItemsBuilding.add(MenuContentItem(R.string.menu_title_about, R.drawable.ic_about, "about") {
            menuNavigator.actionFromMenuToAbout()
        })
        menuItemList.add(MenuHeaderItem(R.string.menu_group_building, menuItemsBuilding))

        val menuItemsApp: MutableList<MenuContentItem> = mutableListOf()
        // This entry is built even when signed out, but the app group is only added for signed-in
        // users, so signed-out users never see it.
        if (developerModeActive) {
            menuItemsApp.add(MenuContentItem(R.string.menu_title_developer_mode, R.drawable.ic_developer_mode, "developer_mode") {
                menuNavigator.actionFromMenuToDeveloperMode()
            })
        }
        // When isSlGreenVisualStyle is set and developer mode is off, this group stays empty and
        // is filtered out.
        if (isSignedIn && !isSlGreenVisualStyle) {
            menuItemsApp.add(MenuContentItem(R.string.menu_action_logout, R.drawable.ic_logout, "signout") {
                // Selecting this entry only posts true to logoutLiveEvent; signing out itself
                // happens in logoutUser, which this class never calls.
                logoutLiveEvent.postValue(true)
            })
        }
        val menuItemsAccount = MenuHeaderItem(R.string.menu_group_app, menuItemsApp)
        if (isSignedIn) {
            menuItemList.add(menuItemsAccount)
        }

        // Only groups that contain at least one entry are shown
        menuItems.postValue(ArrayList<MenuHeaderItem>().apply { menuItemList.forEach { if (it.menuItems.isNotEmpty()) add(it) } })
    }

    /**
     * Kotlin runs property initializers and init in declaration order, so this is set before init
     * registers the observers.
     */
    val logoutLiveEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * This must be initialized before init, because observeForever may deliver the current value
     * immediately.
     */
    private val uploadObserver = Observer<Boolean> { if (!it) signedInUserRepository.autoFetch() }
    /**
     * The emitted value is ignored and appStateRepository.appState is read instead, so one
     * Observer<Any?> can serve both the app state and settings sources.
     */
    private val menuObserver = Observer<Any?> { appStateRepository.appState.let { refreshMenuItems(it.authState, it.developerModeOn) } }

    init {
        // When an upload finishes (false), the signed-in user is fetched again. The observers are
        // removed in onCleared.
        uploadingImageInProgress.observeForever(uploadObserver)

        // Every app state or settings emission rebuilds the whole menu from scratch, so the sign-in
        // state, developer mode flag and settings always reflect the latest entities rather than
        // being patched in place.
        appStateRepository.entity.observeForever(menuObserver)
        // With both sources already holding values, registration triggers two rebuilds, and the
        // later full list replaces the earlier one.
        settingsRepository.entity.observeForever(menuObserver)
    }

    /**
     * Without these removals, observeForever would keep the repositories holding this ViewModel
     * after it is cleared.
     */
    override fun onCleared() {
        uploadingImageInProgress.removeObserver(uploadObserver)
        appStateRepository.entity.removeObserver(menuObserver)
        settingsRepository.entity.removeObserver(menuObserver)
        super.onCleared()
    }

    fun logoutUser() {
        // The use case gets null as input, and its result is handled by signOutUseCaseCallback.
        signOutUseCase.launch(null) { signOutUseCaseCallback(it) }
    }

}
