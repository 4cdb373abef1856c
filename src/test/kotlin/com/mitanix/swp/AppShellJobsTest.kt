package com.mitanix.swp

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.baseapp.ui.view.view.SwpDiagonalMenuLayout
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.swp.ui.fragment.MenuFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * JOBS.md A 1-5, the app shell: launch and the start screen by state, the token refresh on launch,
 * the bottom navigation, the FAB quick-action menu and the side menu with log out.
 */
class AppShellJobsTest : AppJobTest() {

    // ---- job 1: launch and the start screen by state ----

    @Test
    fun launchBeforeTutorialShowsTutorial() {
        val activity = startApp()
        assertEquals(80, activity.currentDestinationId())
    }

    @Test
    fun launchAfterTutorialSignedOutShowsSignIn() {
        setState(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED))
        val activity = startApp()
        assertEquals(5, activity.currentDestinationId())
    }

    @Test
    fun launchSignedInShowsDashboardAndKeepsValidToken() {
        val token = serverSignIn(JANA)
        setState(signedIn(token))
        val activity = startApp()
        assertEquals(R.id.navDashboard, activity.currentDestinationId())
        // expires in 7 days: no refresh, the token stays
        assertEquals(token, appStateRepository.appState.apiToken)
    }

    // ---- job 2: token refresh on launch ----

    @Test
    fun tokenExpiringWithin48HoursIsRefreshedBeforeStartScreen() {
        // a token issued six days ago runs out in one day
        backend.advanceClock(Duration.ofDays(-6))
        val old = try { serverSignIn(JANA) } finally { backend.advanceClock(Duration.ofDays(6)) }
        setState(signedIn(old))

        val activity = startApp()
        assertEquals(R.id.navDashboard, activity.currentDestinationId())
        val fresh = appStateRepository.appState.apiToken!!
        assertNotEquals(old.refreshToken, fresh.refreshToken)
        assertEquals(200, apiCall("GET", "users/me", fresh.accessToken))
        // the old refresh token was spent on the server
        assertEquals(403, apiCall("POST", "token", null, """{"grant_type":"refresh_token","refresh_token":"${old.refreshToken}"}"""))
    }

    @Test
    fun refusedRefreshStillPicksStartScreen() {
        val token = serverSignIn(JANA).copy(refreshToken = "unknown", expires = "2020-01-01T00:00:00+0000")
        setState(signedIn(token))
        val activity = startApp()
        assertEquals(R.id.navDashboard, activity.currentDestinationId())
        assertEquals(token, appStateRepository.appState.apiToken)
    }

    // ---- job 3: bottom navigation ----

    @Test
    fun bottomNavigationTabsOpenTheirScreens() {
        setState(signedIn(serverSignIn(JANA)))
        val activity = startApp()
        val bar = activity.binding.bottomNavigation
        idleUntil { bar.menu.findItem(R.id.navMyProfile).title == context.getString(R.string.dashboard_toolbar_button_me) }
        for (tab in listOf(R.id.navAmenities, R.id.navAbout, R.id.navMyProfile, R.id.navDashboard)) {
            activity.findViewById<View>(tab).performClick()
            idleUntil { activity.currentDestinationId() == tab }
            assertTrue(activity.binding.fabMenu.visibility == View.VISIBLE)
        }
    }

    @Test
    fun signedOutProfileTabSaysLogInAndOpensSignIn() {
        setState(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED))
        val activity = startApp()
        activity.swpNavController().navigate(R.id.navDashboard)
        val item = activity.binding.bottomNavigation.menu.findItem(R.id.navMyProfile)
        idleUntil { item.title == context.getString(R.string.dashboard_toolbar_button_login) }
        activity.findViewById<View>(R.id.navMyProfile).performClick()
        idleUntil { activity.currentDestinationId() == 5 }
    }

    // ---- job 4: FAB quick-action menu ----

    @Test
    fun fabMenuShowsItemsByFlagsAndNavigates() {
        setState(signedIn(serverSignIn(JANA)).copy(developerModeOn = true))
        fetchSettings()
        val activity = startApp()
        val book = context.getString(R.string.reservation_tabbar_quick_action_book_now)
        val report = context.getString(R.string.menu_title_report)
        val post = context.getString(R.string.forum_create_label_newPost)
        val developer = context.getString(R.string.menu_title_developer_mode)

        activity.binding.fabMenu.performClick()
        val list = activity.binding.bottomSheet.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        idleUntil { texts(list) == listOf(book, report, post, developer) }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.binding.bottomSheet).state)
        // the rows stand on the diagonal's colour; they and the diagonal under them end above the bottom navigation (issue 31)
        val diagonal = activity.binding.bottomSheet.findViewById<SwpDiagonalMenuLayout>(R.id.dialogMenuFrameLayout)
        assertEquals(diagonal.diagonalBackgroundColor, (list.background as? ColorDrawable)?.color)
        list.requestLayout() // texts() laid the list out on its own
        waitFor { !list.isLayoutRequested }
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(top(list) + list.height <= top(diagonal) && top(diagonal) + diagonal.height <= top(activity.binding.bottomNavigation))

        rowWithText(list, developer).performClick()
        idleUntil { activity.currentDestinationId() == 47 }
    }

    @Test
    fun fabMenuSignedOutOffersOnlyDeveloperMode() {
        setState(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED, developerModeOn = true))
        fetchSettings()
        val activity = startApp()
        val list = activity.binding.bottomSheet.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        idleUntil { texts(list) == listOf(context.getString(R.string.menu_title_developer_mode)) }
    }

    // ---- job 5: side menu ----

    @Test
    fun sideMenuGoesToForumAndLogsOut() {
        setState(signedIn(serverSignIn(JANA)))
        fetchSettings()
        val activity = startApp()

        koin.get<DashboardNavigator>().actionFromDashboardToMenu()
        idleUntil { activity.currentDestinationId() == R.id.navMenu }
        val menu = { activity.binding.layoutNavHost.findViewById<RecyclerView>(R.id.recyclerViewMenu) }
        idleUntil { texts(menu()).contains(context.getString(R.string.menu_title_forum)) }
        rowWithText(menu(), context.getString(R.string.menu_title_forum)).performClick()
        idleUntil { activity.currentDestinationId() != R.id.navMenu }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.currentDestinationId() == R.id.navMenu && texts(menu()).contains(context.getString(R.string.menu_action_logout)) }
        rowWithText(menu(), context.getString(R.string.menu_action_logout)).performClick()
        var dialog: Dialog? = null
        idleUntil { ShadowDialog.getLatestDialog()?.also { dialog = it }?.isShowing == true }
        viewWithText(dialog!!.window!!.decorView, context.getString(R.string.profile_label_logoutConfirmYes)).performClick()

        // DELETE token first, while still signed in, then signed out locally (SignOutUseCase)
        idleUntil { activity.currentDestinationId() == 5 }
        assertEquals(AuthState.ANONYMOUS, appStateRepository.appState.authState)
    }

    /** Job 5: the open side menu follows the building's settings as they change; once left, its view model lets go of the app's state. */
    @Test
    fun sideMenuFollowsTheSettingsAndLetsGoOnceLeft() {
        setState(signedIn(serverSignIn(JANA)))
        val activity = startApp()
        awaitServerSettings()
        koin.get<DashboardNavigator>().actionFromDashboardToMenu()
        idleUntil { activity.currentDestinationId() == R.id.navMenu }
        val menuFragment = activity.shown() as MenuFragment
        val menu = { activity.binding.layoutNavHost.findViewById<RecyclerView>(R.id.recyclerViewMenu) }
        val events = context.getString(R.string.menu_title_events)
        idleUntil { texts(menu()).contains(events) }
        // the settings change while the menu is open: back to the built-in default, the community only
        val settings = koin.get<SettingsRepository>()
        settings.save(settings.defaultEntity)
        idleUntil { !texts(menu()).contains(events) && texts(menu()).contains(context.getString(R.string.menu_title_forum)) }

        // leaving the menu clears its view model: a later app state builds it no menu, nor is the upload state watched for it
        val viewModel = menuFragment.viewModel
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentDestinationId() == R.id.navDashboard && !menuFragment.isAdded }
        viewModel.menuItems.value = null
        setState(appStateRepository.appState.copy(developerModeOn = true))
        idle()
        assertNull(viewModel.menuItems.value)
        assertFalse(viewModel.uploadingImageInProgress.hasObservers())
    }

    // ---- the app-updated dialog ----

    @Test
    fun appUpdatedDialogShowsItsTitleTextAndButton() {
        signInPastOnboarding(JANA) // the signed-in user is known when AppActivity starts, so the dialog shows once
        val activity = startApp()
        val dialog = activity.supportFragmentManager.findFragmentByTag("updatedAppDialog")!!.requireView()
        val labels = listOf(R.id.txtTitle, R.id.txtDescription, R.id.btnContinue).map { dialog.findViewById<TextView>(it) }
        waitFor { labels.all { it.isShown && it.text.isNotBlank() } }
        assertTrue(labels.zipWithNext().all { (above, below) -> above.bottom <= below.top }) // under each other, none covered
    }

    // ---- job 5: the side menu's title is painted above the user's row, not over it ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sideMenuTitleLeavesTheUserRowClear() {
        setState(signedIn(serverSignIn(JANA)))
        fetchSettings()
        val activity = startApp()
        koin.get<DashboardNavigator>().actionFromDashboardToMenu()
        idleUntil { activity.currentDestinationId() == R.id.navMenu }
        val header = activity.binding.layoutNavHost.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val userRow = header.findViewById<View>(R.id.userItemContainer)
        waitFor { userRow.height > 0 && header.title == context.getString(R.string.menu_label_menu) }
        val titleRows = header.titlePaint().map { it.first }.distinct()
        assertTrue(titleRows.isNotEmpty())
        assertTrue("title rows $titleRows, user row from ${userRow.top}", titleRows.all { it < userRow.top })
        // the user's name is drawn light on the brand-coloured header
        assertTrue(Color.luminance(userRow.findViewById<TextView>(R.id.txtUserTitle).currentTextColor) > 0.5f)
    }

    // ---- helpers ----

    private fun setState(state: AppState) {
        appStateRepository.save(state)
        idleUntil { appStateRepository.appState == state }
    }

    private fun signedIn(token: Token) = AppState(authState = AuthState.VERIFIED, tutorialState = TutorialState.FINISHED, signedInUserId = 1, apiToken = token)

    /** The texts shown in a list's rows (laid out as on screen). */
    private fun texts(list: RecyclerView?): List<String> {
        list ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.descendants(TextView::class.java).map { it.text.toString() }.filter { it.isNotEmpty() }
    }

    private fun viewWithText(root: View, text: String): View = root.descendants(TextView::class.java).first { it.text.toString() == text }

    /** The row of [list] (at whatever depth) that shows [text] and takes the click (a group header may show it too). */
    private fun rowWithText(list: RecyclerView, text: String): View =
        list.descendants(TextView::class.java).filter { it.text.toString() == text }.firstNotNullOf { label ->
            generateSequence<View>(label) { (it.parent as? View)?.takeIf { it !== list } }.firstOrNull { it.hasOnClickListeners() }
        }

    companion object {
        const val JANA = "jana.novak@acme.example"
    }
}
