/*
 * Covers the profile jobs at two levels. Most tests build view models with screen(...) and call
 * their handlers directly, while the floor-picker, token-revocation and profile-tab tests start
 * the app and act on real views, menus, dialogs and dropdowns. Results are confirmed on the server
 * through serverGet or apiCall, not only in LiveData. The signed-in user is shared through
 * SignedInUserRepository, so after a save the test also waits for that cached user to match the
 * server's answer. The typed-floor test first resets the user's floor on the server, so it does
 * not depend on which test ran before it.
 */
package com.mitanix.feature_profile

import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.swp.AppJobTest
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import com.mitanix.feature_dashboard.ui.view.ProfileMainboardFragment
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_profile.ui.view.EditMyProfileFragment
import com.mitanix.feature_profile.ui.view.MyProfileFragment
import com.mitanix.feature_profile.ui.viewmodel.EditMyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.NotificationConfigViewModel
import com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Jobs B 15 and K 41-44: special-offer permission, my profile, edit profile, notifications, public profile. */
class ProfileJobsTest : AppJobTest() {

    /**
     * Fetches the signed-in user's notifications from the server and returns the enabled flag of
     * the first entry with that name; first throws NoSuchElementException when none matches.
     */
    private fun notification(name: String) =
        serverGet("users/${appState.signedInUserId}/notifications")["notifications"].asJsonArray
            .map { it.asJsonObject }.first { it["name"].asString == name }["enabled"].asBoolean

    /** Job 15: leaving the offers unticked turns the first notification off on the server, then on to the dashboard. */
    @Test
    fun specialOfferPermissionIsSentAndLeadsToTheDashboard() {
        signIn("jana.novak@acme.example")
        val offers = screen<SpecialOfferPermissionViewModel>().resumed()
        // Merely resuming the screen already records the permission as shown in preferences,
        // before the user does anything.
        assertTrue(koin.get<AppStateRepository>().loadPreference(PreferenceKey.SPECIAL_OFFER_PERMISSION_SHOWN))
        // The test waits for the notification list to load, because unticking offers changes one
        // of its entries.
        idleUntil { !koin.get<NotificationConfigRepository>().list.value.isNullOrEmpty() }

        offers.onCheckedChangedSpecialOffers(false)
        // idle lets the change settle before continuing. The server check after navigation then
        // shows the News entry disabled.
        idle()
        offers.onClickContinue()
        navigated(308) // special-offer permission -> dashboard
        assertFalse(notification("News"))
    }

    /** Job 41 + 18: my profile shows the signed-in user; signing out there clears the user and leads to sign-in. */
    @Test
    fun myProfileShowsTheUserAndSignsOut() {
        signIn("jana.novak@acme.example")
        val profile = screen<MyProfileViewModel>().resumed()
        // userPhoto is read only after an observer is attached, because a derived LiveData stays
        // inactive without one.
        profile.userPhoto.observeForever { }
        idle()
        assertEquals("Jana Novák", profile.user.value!!.formattedUserTitle)
        // The photo URL is built on the test server's own address, so it is compared against
        // backend.url().
        assertEquals("${backend.url()}/pictures/jana.png", profile.userPhoto.value!!.url)

        profile.onClickSignOut()
        navigated(1201) // my profile -> sign-in
        // Signing out resets the auth state to anonymous and empties the cached user.
        assertEquals(AuthState.ANONYMOUS, appState.authState)
        assertNull(koin.get<SignedInUserRepository>().entity.value)
    }

    /** Job 18: signing out from My profile's menu revokes the token on the server, then leads to sign-in. */
    @Test
    fun signOutFromMyProfileRevokesTheToken() {
        signIn("jana.novak@acme.example")
        // The token is kept so the server can be asked about it once the device shows the user
        // signed out.
        val token = accessToken()
        acceptAgreements(token)
        finishTutorial()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToMyProfile()
        activity.awaitScreen<MyProfileFragment>()
        // what the server answers to the old token the moment the device shows the user signed out
        var answerAtSignOut: Int? = null
        // The observer calls the server on the first emission showing the user signed out, and
        // only that once. A 401 there means the token was already revoked before the signed-out
        // state appeared.
        appStateRepository.entity.observeForever {
            if (it?.authState?.isSignedIn == false && answerAtSignOut == null) answerAtSignOut = apiCall("GET", "users/me", token)
        }
        // Sign-out sits in the activity's options menu and asks for confirmation; the dialog's yes
        // button is found by its localized text.
        shadowOf(activity).clickMenuItem(R.id.menu_my_profile_sign_out)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.tap(context.getString(R.string.profile_label_logoutConfirmYes))

        // the main thread runs on beside the sign-out, as on a device
        idleUntil { activity.currentDestinationId() == 5 }
        // answerAtSignOut stays null if the signed-out state never appears, so the check also
        // fails in that case.
        assertEquals(401, answerAtSignOut)
    }

    /**
     * Job 42: the name, the elevator pre-call and the notification switch are saved together; a
     * one-word name is refused before anything is sent.
     */
    @Test
    fun editedProfileIsSavedOnTheServer() {
        signIn("jana.novak@acme.example")
        val edit = screen<EditMyProfileViewModel>().resumed()
        // showCallElevator is observed so that its value is computed.
        edit.showCallElevator.observeForever { }
        // Both the notification list and the pre-call setting must have loaded before anything is
        // edited.
        idleUntil { !edit.notificationPermissions.value.isNullOrEmpty() && edit.enablePreCallElevators.value != null }
        assertEquals("Jana Novák", edit.inputUsername.value)
        assertEquals(true, edit.showCallElevator.value)

        // The arguments follow the text-watcher shape (text, start, before, count). The new text
        // is a single word, which the save refuses with the full-name error.
        edit.onInputNameTextChanged("Jana", 0, 7, 4)
        idle()
        edit.onClickSaveProfile()
        idleUntil { edit.fullNameInputError.value != null }
        assertEquals(com.mitanix.feature_profile.R.string.registration_more_info_input_name_error, edit.fullNameInputError.value)

        // Next comes a two-word name, the pre-call switch turned on, and the first notification's
        // flag set directly on its object, all sent by one save.
        edit.onInputNameTextChanged("Jana Nováková", 0, 4, 13)
        edit.onCheckedChangedEnablePreCallElevators(true)
        edit.notificationPermissions.value!!.first().enabled = false // the profile's one switch
        idle()
        edit.onClickSaveProfile()
        // The success message signals that the save has finished. After it, the server holds the
        // name split at the space into name and surname, pre-call on and News off, and the cached
        // user shows the new full name.
        idleUntil { edit.shortSnackMessageResId.value == com.mitanix.feature_profile.R.string.profile_label_notification_changed_success }

        val user = serverGet("users/me").getAsJsonObject("user")
        assertEquals("Jana", user["name"].asString)
        assertEquals("Nováková", user["surname"].asString)
        assertTrue(serverGet("access/elevators").getAsJsonObject("data")["precall_elevators"].asBoolean)
        // Uses the same server-side lookup as the special-offer test to show the flipped flag
        // reached the server.
        assertFalse(notification("News"))
        assertEquals("Jana Nováková", koin.get<SignedInUserRepository>().entity.value!!.formattedUserTitle)
    }

    /** Job 42 (issue 21, item 5): a floor picked through Edit profile's building and floor pickers is saved on the server. */
    @Test
    fun floorPickedInEditProfileIsSaved() {
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToMyProfile() // as the profile board's "my profile" widget does
        val profile = activity.awaitScreen<MyProfileFragment>()
        // Edit profile is a child fragment of my profile, so its view is looked up again on each
        // call.
        fun edit() = profile.childFragmentManager.fragments.firstOrNull { it is EditMyProfileFragment }?.view
        fun picker(id: Int) = edit()!!.findViewById<AutoCompleteTextView>(id)
        // Lists the picker's adapter items as strings; the list is empty while no adapter is set.
        fun names(id: Int) = picker(id).adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty()
        // Finds the row index by name in the adapter, opens the dropdown, and waits until enough
        // rows are drawn before clicking that row.
        fun pick(id: Int, name: String) {
            val row = names(id).indexOf(name)
            picker(id).showDropDown()
            val dropdown = shadowOf(context).latestListPopupWindow
            waitFor { (dropdown.listView?.childCount ?: 0) > row }
            dropdown.performItemClick(row) // a tap on the row
        }
        // The user's current floor shows first, and the floor picker's hint comes from the floor
        // hint resource.
        waitFor { picker(R.id.autoCompleteFloor).text.toString() == "Floor 2" }
        assertEquals(context.getString(R.string.registration_pickbuilding_hint_floor), edit()!!.findViewById<TextInputLayout>(R.id.spinnerFloor).hint)

        pick(R.id.autoCompleteBuilding, "Lakeview Plaza")
        // Choosing the building replaces the floor choices with that building's floors.
        waitFor { names(R.id.autoCompleteFloor) == listOf("Floor 2", "Floor 3") }
        pick(R.id.autoCompleteFloor, "Floor 3")
        val save = edit()!!.findViewById<View>(R.id.btnSave)
        // Save is clicked only once it has become enabled after the pick.
        waitFor { save.isEnabled }
        save.performClick()
        idleUntil { koin.get<SignedInUserRepository>().entity.value?.locationName == "Floor 3" } // the user as the server answered the save
        // The server keeps the picked floor's id, 13.
        assertEquals(13L, serverGet("users/me").getAsJsonObject("user")["floor_id"].asLong)
    }

    /** Job 42: a floor found by typing into Edit profile's floor picker (the suggestions filtered) is the one saved. */
    @Test
    fun floorTypedIntoEditProfileIsSaved() {
        // The reset uses a token from a direct server sign-in, separate from the app's own sign-in
        // on the next line.
        apiCall("PUT", "users/1", serverSignIn("jana.novak@acme.example").accessToken, """{"user":{"floor_id":12}}""") // back on Floor 2, whichever test ran before
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToMyProfile()
        val profile = activity.awaitScreen<MyProfileFragment>()
        fun edit() = profile.childFragmentManager.fragments.firstOrNull { it is EditMyProfileFragment }?.view
        fun floor() = edit()!!.findViewById<AutoCompleteTextView>(R.id.autoCompleteFloor)
        fun names() = floor().adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty()
        waitFor { floor().text.toString() == "Floor 2" }
        floor().requestFocus()
        // Setting text on a focused AutoCompleteTextView runs its filter, so the adapter narrows
        // to the matching floor.
        floor().setText("Floor 3") // as typed: the suggestions are filtered to the one floor
        waitFor { names() == listOf("Floor 3") }
        floor().showDropDown()
        val dropdown = shadowOf(context).latestListPopupWindow
        waitFor { (dropdown.listView?.childCount ?: 0) > 0 }
        // The single remaining suggestion is clicked, so the saved floor is the one reached by
        // typing.
        dropdown.performItemClick(0)
        val save = edit()!!.findViewById<View>(R.id.btnSave)
        waitFor { save.isEnabled }
        save.performClick()
        idleUntil { koin.get<SignedInUserRepository>().entity.value?.locationName == "Floor 3" }
        assertEquals(13L, serverGet("users/me").getAsJsonObject("user")["floor_id"].asLong)
    }

    /** Job 43: each notification switch is sent to the server as it is toggled. */
    @Test
    fun notificationSwitchIsSentToTheServer() {
        signIn("jana.novak@acme.example")
        val config = screen<NotificationConfigViewModel>().resumed()
        // The server lists three notifications, and the reservations one starts disabled.
        idleUntil { config.notificationPermissions.value?.size == 3 }
        val reservations = config.notificationPermissions.value!!.first { it.name == "Reservations" }
        assertFalse(reservations.enabled)

        // Toggling sends the change at once. The success message marks the server's answer, after
        // which the server reports the notification enabled.
        config.onNotificationPermissionChanged(reservations, true)
        idleUntil { config.shortSnackMessageResId.value == com.mitanix.feature_profile.R.string.profile_label_notification_changed_success }
        assertTrue(notification("Reservations"))
    }

    /** Job 44: a forum author's public profile shows the contacts and opens the author's company. */
    @Test
    fun authorsPublicProfileShowsContactAndOpensTheCompany() {
        signIn("jana.novak@acme.example")
        // The post is opened by id and type, passed as the screen's arguments.
        val post = screen<ForumDetailViewModel>(bundleOf("forumItemId" to 1901L, "forumItemType" to "POST")).resumed()
        idleUntil { post.forumItem.value != null }
        post.openAuthorProfile(post.forumItem.value!!.author)
        // The recorded navigation's arguments build the public profile view model, as that screen
        // would receive them.
        val toProfile = navigated(906) // forum detail -> public profile

        val profile = screen<ProfileViewModel>(toProfile.arguments)
        // contactVisible is observed so that its value is computed before it is read.
        profile.contactVisible.observeForever { }
        idle()
        assertEquals("Petr Svoboda", profile.profile.value!!.formattedUserTitle)
        assertEquals(true, profile.contactVisible.value)

        profile.onClickBuilding()
        // The company button must record navigation to destination 1200, carrying company id 2.
        assertEquals(2L, navigated(1200).arguments!!.getLong("companyId")) // public profile -> company detail
    }

    /**
     * Job 41: on the My profile tab, one's own row opens my profile (its photo goes along as the shared element).
     * Both headers are drawn light on the brand colour, and the tab's title above the user's row, not over it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ownRowOnTheProfileTabOpensMyProfile() {
        // Native graphics mode makes Robolectric really draw, which the pixel checks below need.
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        // The bottom navigation item opens the profile tab.
        activity.findViewById<View>(R.id.navMyProfile).performClick()
        val tab = activity.awaitScreen<ProfileMainboardFragment>().requireView()
        waitFor { tab.findText("Jana Novák") != null }
        val header = tab.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val photo = header.findViewById<View>(R.id.imgUserPhoto)
        // The photo's top relative to the header is the photo's window y minus the header's window
        // y; for example, 400 and 150 give 250.
        val photoTop = IntArray(2).also { photo.getLocationInWindow(it) }[1] - IntArray(2).also { header.getLocationInWindow(it) }[1]
        // A luminance above 0.5 means the user title is drawn in a light colour.
        assertTrue(Color.luminance(header.findViewById<TextView>(R.id.txtUserTitle).currentTextColor) > 0.5f)
        waitFor { header.width > 0 && !header.title.isNullOrBlank() }
        val titleRows = header.titlePaint().map { it.first }.distinct()
        // Every distinct row of the title's drawn pixels must lie above the photo's top, so the
        // title never overlaps the user's row.
        assertTrue("title rows $titleRows, photo from $photoTop", titleRows.all { it < photoTop })
        tab.tap("Jana Novák")
        val profile = activity.awaitScreen<MyProfileFragment>().requireView()
        val profileBar = profile.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        waitFor { profileBar.width > 0 && !profileBar.title.isNullOrBlank() }
        // The same lightness check runs on my profile's toolbar, by counting the title pixels
        // flagged as lighter.
        val profileTitle = profileBar.titlePaint()
        assertTrue(profileTitle.count { it.second } > profileTitle.size / 2) // most of the title's pixels lighter than the bar
    }
}
