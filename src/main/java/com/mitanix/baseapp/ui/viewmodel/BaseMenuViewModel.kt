/*
 * Holds the menu screen's view state and turns menu taps into navigation and analytics events. The
 * user and app state repositories are read while the view model is constructed, and the navigator
 * is looked up through Koin only when it is first used. The profile and sign-in visibility flags
 * both come from the app state entity. Subclasses supply the menu entries through menuItems and
 * may override how a sign-out result is handled.
 */
package com.mitanix.baseapp.ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.domain.nav.MenuNavigator
import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import org.koin.core.component.inject

/**
 * Manages menu state
 */
abstract class BaseMenuViewModel : BaseSwpFragmentViewModel() {

    /**
     * Every analytics event from a menu view model is sent under this name unless a subclass
     * overrides analyticsEventName.
     */
    private val contentEventName = "ContentEvents"

    override val analyticsEventName: String
        get() = contentEventName
    // Services
    private val signedInUserRepositoryLazy = inject<SignedInUserRepository>()
    /**
     * Although the getter is lazy, signedInUser reads it during construction, so this repository
     * is resolved as soon as the view model is built.
     */
    private val signedInUserRepository
        get() = signedInUserRepositoryLazy.value

    private val appStateRepositoryLazy = inject<AppStateRepository>()
    val appStateRepository
        get() = appStateRepositoryLazy.value

    private val menuNavigatorLazy = inject<MenuNavigator>()
    val menuNavigator
        get() = menuNavigatorLazy.value

    // View state related to account
    val signedInUser: MutableLiveData<User> = signedInUserRepository.entity
    /**
     * Starts with no value; nothing in this class sets it, so observers see nothing until a
     * subclass posts a list.
     */
    val menuItems = MutableLiveData<List<MenuHeaderItem>?>()
    /**
     * Recomputed on each app state emission while observed.
     */
    val myProfileVisible: LiveData<Boolean> = Transformations.map(appStateRepository.entity) { it.authState.isSignedIn() }
    /**
     * This is the negation of the flag above, so for any one state exactly one of profile and
     * sign-in is shown.
     */
    val signInVisible: LiveData<Boolean> = Transformations.map(appStateRepository.entity) { !it.authState.isSignedIn() }

    // ----------------------------------- UI interactions --------------------------------------
    fun onCloseMenuClicked() {
        menuNavigator.actionFromMenuToDashboard()
    }

    fun onMyProfileClicked() {
        // The tap is logged before navigating, with the action "MenuItemTap" and the context
        // "profile".
        sendMenuAnalytics("profile")
        menuNavigator.actionFromMenuToMyProfile()
    }

    fun onSignInClicked() {
        menuNavigator.actionFromMenuToSignIn()
    }

    // ----------------------------------- Helper methods --------------------------------------
    fun sendMenuAnalytics(context: String) {
        // This always reports the default SUCCESS result.
        sendAnalytics(
            actionName = "MenuItemTap",
            actionContextName = context
        )
    }

    // ---------------------------------- Sign out usecase callback -----------------------------
    /**
     * Callback for the sign out use case.
     */
    open fun signOutUseCaseCallback(result: SignOutUseCase.Result) {
        // Only Success is handled and leads to sign-in; any other result leaves the menu where it
        // is.
        when(result) {
            is SignOutUseCase.Result.Success -> {
                menuNavigator.actionFromMenuToSignIn()
            }
        }
    }

    /**
     * Lets headers and entries share one text resource field.
     */
    abstract class MenuItem(@StringRes open val textResId: Int)

    /**
     * A header groups the entries shown beneath it.
     */
    data class MenuHeaderItem(
        @StringRes override val textResId: Int,
        val menuItems: List<MenuContentItem>
    ) : MenuItem(textResId)

    /**
     * Because this is a data class, equality includes the lambda, so two otherwise identical items
     * with different lambda instances are not equal.
     */
    data class MenuContentItem(
        @StringRes override val textResId: Int,
        @DrawableRes val iconResId: Int,
        val analyticsContext: String,
        val onClickAction: () -> Unit
    ) : MenuItem(textResId)

}
