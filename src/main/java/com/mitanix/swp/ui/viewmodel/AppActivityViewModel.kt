/*
 * Holds the activity-level UI state: whether the bottom navigation shows, the quick-action menu,
 * API token refresh and deep-link routing. The menu is a MediatorLiveData fed by two sources, app
 * state and the canteen list, and each update rebuilds the whole list using the other source's
 * current value. checkAccessToken may refresh the token in the background, and each branch shown
 * ends by running the caller's callback on the main thread and hiding the blocking progress.
 * handleDeepLinks sends signed-out users to a tutorial or sign-in, and signed-in users to the
 * screen named by the intent action.
 */
package com.mitanix.swp.ui.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.base.ui.viewmodel.BaseActivityViewModel
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.swp.R
import com.mitanix.swp.ui.adapter.MenuItemAdapter.MenuItem
import com.mitanix.swp.ui.nav.ActivityNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppActivityViewModel : BaseActivityViewModel(), KoinComponent {

    private val authApi: BaseAuthApi by inject()
    private val navigator: ActivityNavigator by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val canteenListRepository: CanteenListRepository by inject()
    val appStateRepository: AppStateRepository by inject()
    private val signedInUserRepository: SignedInUserRepository by inject()

    val currentFragmentId = MutableLiveData<Int?>(null)

    /**
     * This is the repository's own LiveData, read only through settings.value inside
     * buildMenuItems, so a settings change alone does not rebuild the menu; it shows up at the
     * next app-state or canteen-list update.
     */
    val settings: MutableLiveData<Settings> = settingsRepository.entity
    val slgAppFamily: Boolean = BuildingConfig.isSlGreenAppFamily
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity
    /**
     * Recomputed on every change of currentFragmentId; a null id maps to false, so the bar is
     * hidden until a destination is set.
     */
    val bottomNavigationVisible: LiveData<Boolean> = Transformations.map(currentFragmentId) {
        it.isBottomNavigationTab
    }

    /**
     * Only these four destination ids count as tab roots; any other id, or null, hides the bottom
     * navigation.
     */
    private val Int?.isBottomNavigationTab: Boolean
        get() = when (this) {
            R.id.navDashboard, R.id.navAmenities, R.id.navAbout, R.id.navMyProfile -> true
            else -> false
        }

    /**
     * postValue lets either source update the list from any thread; several posts before the main
     * thread runs keep only the latest list.
     */
    val menuItemItemList = MediatorLiveData<List<MenuItem>>().apply {
        addSource(appStateRepository.entity) {
            updateMenuOnAppStateChange(this, it)
        }
        addSource(canteenListRepository.list) {
            updateMenuOnCanteenListChange(this, it)
        }
    }

    init {
        // Starts loading canteens when the view model is built, so the second menu source gets
        // data without the activity asking for it.
        canteenListRepository.autoFetch()
    }

    /**
     * Item order follows the order of the checks below. Example: a signed-in user with
     * reservations enabled and one canteen with a non-blank linkOrders gets two items, booking
     * first, then the canteen list.
     */
    private fun buildMenuItems(
        isUserSignedIn: Boolean,
        canteenList: List<Canteen>?
    ): List<MenuItem> = mutableListOf<MenuItem>().apply {
        if (isUserSignedIn && BuildingConfig.guestbookFeatureAvailable && settings.value?.guestbookEnabled == true) {
            add(
                MenuItem(
                    nameResId = R.string.tutorial_label_guestbook to null,
                    iconResId = R.drawable.ic_invite,
                    action = { navigator.actionFromActivityToInviteGuest() },
                )
            )
        }

        if (isUserSignedIn && settings.value?.reservationsEnabled == true) {
            add(
                MenuItem(
                    nameResId = R.string.reservation_tabbar_quick_action_book_now to null,
                    iconResId = R.drawable.ic_time,
                    action = { navigator.actionFromActivityToProductList() },
                )
            )
        }

        // Needs no sign-in; a null list, or canteens that all have blank or null linkOrders, adds
        // nothing.
        if (canteenList?.any { !it.linkOrders.isNullOrBlank() } == true) {
            add(
                MenuItem(
                    nameResId = R.string.restaurant_tabbar_quick_action_list_restaurants to null,
                    iconResId = R.drawable.ic_canteens,
                    action = { navigator.actionFromActivityToCanteenList() },
                )
            )
        }

        if (isUserSignedIn && settings.value?.facilityReportsEnabled == true) {
            add(
                MenuItem(
                    nameResId = R.string.menu_title_report to null,
                    iconResId = R.drawable.ic_report,
                    action = { navigator.actionFromActivityToFacilityReport() }
                )
            )
        }

        // The community flag and the forums-and-market flag must both be true for the new-post
        // action.
        if (isUserSignedIn && settings.value?.communityEnabled == true) {
            if (settings.value?.forumsAndMarketEnabled == true) {
                add(
                    MenuItem(
                        nameResId = R.string.forum_create_label_newPost to null,
                        iconResId = R.drawable.ic_community,
                        action = { navigator.actionFromActivityToCreateForumItem() }
                    )
                )
            }
        }

        // Shown whatever the auth state, because the check reads only developerModeOn.
        if (appStateRepository.entity.value?.developerModeOn == true) {
            add(
                MenuItem(
                    nameResId = R.string.menu_title_developer_mode to null,
                    iconResId = R.drawable.ic_developer_mode,
                    action = { navigator.actionFromActivityToDeveloperMode() }
                )
            )
        }
    }

    private fun updateMenuOnAppStateChange(
        menuItemItemList: MediatorLiveData<List<MenuItem>>,
        appState: AppState?
    ) {
        // A null app state or auth state counts as signed out.
        val isUserSignedIn = appState?.authState?.isSignedIn == true
        val canteenList = canteenListRepository.list.value
        menuItemItemList.postValue(buildMenuItems(isUserSignedIn, canteenList))
    }

    private fun updateMenuOnCanteenListChange(
        menuItemItemList: MediatorLiveData<List<MenuItem>>,
        canteenList: List<Canteen>?
    ) {
        // Reads the latest app state so a canteen update does not drop the sign-in-dependent
        // items.
        val isUserSignedIn = appStateRepository.entity.value?.authState?.isSignedIn == true
        menuItemItemList.postValue(buildMenuItems(isUserSignedIn, canteenList))
    }

    private fun sendCheckAccessTokenCallback(callback: () -> Unit) {
        // Switches to Main so the callback can touch UI, and hides progress only after the
        // callback has run.
        viewModelScope.launch(Dispatchers.Main) {
            callback.invoke()
            blockingProgressVisible.postValue(false)
        }
    }

    fun checkAccessToken(callback: () -> Unit) {
        val token = appStateRepository.appState.apiToken
        // Moves the expiry 48 hours earlier, so a refresh starts two days before the real expiry:
        // a token expiring on the 10th at noon is refreshed from the 8th at noon onward.
        val tokenExpiresDate = token?.expires?.let { getDateTimeFromApiDateTimeString(it) }?.minusHours(48)

        // Without a refresh token nothing can be renewed, so the caller goes on with whatever
        // token is stored.
        if (token == null || token.refreshToken.isNullOrBlank()) {
            // Handle the case where the token or refresh token is null/empty
            sendCheckAccessTokenCallback(callback)
            return
        }

        // A null date, from a missing or unparsed expiry, makes this comparison false and leads to
        // the refresh branch.
        if (tokenExpiresDate?.isBeforeNow == false) {
            // access token is valid, do the callback
            sendCheckAccessTokenCallback(callback)
            return
        } else {
            // Sends the app-level token from BaseApp together with the user's refresh token.
            val body = RefreshTokenRequestJson(
                BaseApp.instance.apiToken,
                token.refreshToken,
            )
            viewModelScope.launch(Dispatchers.Default) {
                // Posted from the Default dispatcher, so postValue is needed here rather than
                // setValue.
                blockingProgressVisible.postValue(true)
                // The callback runs on success, failure and error alike, so the caller carries on
                // even if the refresh fails. A successful response with a null body leaves the
                // stored token unchanged. copy keeps the rest of the app state and replaces only
                // the token.
                authApi.refreshAccessToken(body).execute(
                    success = { http ->
                        http.body()?.let { newTokenBody ->
                            appStateRepository.save(
                                appStateRepository.appState.copy(
                                    apiToken = Token(
                                        accessToken = newTokenBody.access_token,
                                        refreshToken = newTokenBody.refresh_token,
                                        expires = newTokenBody.expires,
                                    )
                                )
                            )
                        }
                        sendCheckAccessTokenCallback(callback)
                    },
                    failure = {
                        sendCheckAccessTokenCallback(callback)
                    },
                    error = {
                        sendCheckAccessTokenCallback(callback)
                    }
                )
            }
        }
    }


    fun handleDeepLinks(intent: Intent?) {
        // DEFAULT and ANONYMOUS both count as signed out; any other auth state takes the deep-link
        // branch.
        val isUserSignedOut =
            listOf(AuthState.DEFAULT, AuthState.ANONYMOUS).contains(appStateRepository.appState.authState)
        if (isUserSignedOut) {
            val tutorialState = appStateRepository.appState.tutorialState
            // A tutorial state other than DEFAULT or FINISHED leaves navigation unchanged.
            when (tutorialState) {
                TutorialState.DEFAULT -> {
                    if (slgAppFamily) {
                        navigator.actionFromActivityToTutorial()
                    } else {
                        navigator.actionFromActivityToSwpTutorial()
                    }
                }
                TutorialState.FINISHED -> navigateToSignIn()
                else -> Unit
            }
        } else {
            // otherwise handle other action
            when (intent?.action) {
                "action_show_elevator_list" -> {
                    navigator.actionFromActivityToElevatorList()
                }
            }
        }
    }

    fun navigateToSignIn() {
        navigator.actionFromActivityToSignIn()
    }

}
