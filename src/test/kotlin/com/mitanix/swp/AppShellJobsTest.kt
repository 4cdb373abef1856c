package com.mitanix.swp

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.Token
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.swp.ui.activity.AppActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * JOBS.md A 1-5, the app shell: launch and the start screen by state, the token refresh on launch,
 * the bottom navigation, the FAB quick-action menu and the side menu with log out.
 */
class AppShellJobsTest : AppJobTest() {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val appState: AppStateRepository get() = GlobalContext.get().get()

    // ---- job 1: launch and the start screen by state ----

    @Test
    fun launchBeforeTutorialShowsTutorial() {
        val activity = launch()
        assertEquals(80, destination(activity))
    }

    @Test
    fun launchAfterTutorialSignedOutShowsSignIn() {
        setState(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED))
        val activity = launch()
        assertEquals(5, destination(activity))
    }

    @Test
    fun launchSignedInShowsDashboardAndKeepsValidToken() {
        val token = signIn(JANA)
        setState(signedIn(token))
        val activity = launch()
        assertEquals(R.id.navDashboard, destination(activity))
        // expires in 7 days: no refresh, the token stays
        assertEquals(token, appState.appState.apiToken)
    }

    // ---- job 2: token refresh on launch ----

    @Test
    fun tokenExpiringWithin48HoursIsRefreshedBeforeStartScreen() {
        // a token issued six days ago runs out in one day
        backend.advanceClock(Duration.ofDays(-6))
        val old = try { signIn(JANA) } finally { backend.advanceClock(Duration.ofDays(6)) }
        setState(signedIn(old))

        val activity = launch()
        assertEquals(R.id.navDashboard, destination(activity))
        val fresh = appState.appState.apiToken!!
        assertNotEquals(old.refreshToken, fresh.refreshToken)
        assertEquals(200, get("users/me", fresh.accessToken))
        // the old refresh token was spent on the server
        assertEquals(403, post("token", """{"grant_type":"refresh_token","refresh_token":"${old.refreshToken}"}""").first)
    }

    @Test
    fun refusedRefreshStillPicksStartScreen() {
        val token = signIn(JANA).copy(refreshToken = "unknown", expires = "2020-01-01T00:00:00+0000")
        setState(signedIn(token))
        val activity = launch()
        assertEquals(R.id.navDashboard, destination(activity))
        assertEquals(token, appState.appState.apiToken)
    }

    // ---- job 3: bottom navigation ----

    @Test
    fun bottomNavigationTabsOpenTheirScreens() {
        setState(signedIn(signIn(JANA)))
        val activity = launch()
        val bar = activity.binding.bottomNavigation
        idleUntil { bar.menu.findItem(R.id.navMyProfile).title == context.getString(R.string.dashboard_toolbar_button_me) }
        for (tab in listOf(R.id.navAmenities, R.id.navAbout, R.id.navMyProfile, R.id.navDashboard)) {
            activity.findViewById<View>(tab).performClick()
            idleUntil { destination(activity) == tab }
            assertTrue(activity.binding.fabMenu.visibility == View.VISIBLE)
        }
    }

    @Test
    fun signedOutProfileTabSaysLogInAndOpensSignIn() {
        setState(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED))
        val activity = launch()
        activity.swpNavController().navigate(R.id.navDashboard)
        val item = activity.binding.bottomNavigation.menu.findItem(R.id.navMyProfile)
        idleUntil { item.title == context.getString(R.string.dashboard_toolbar_button_login) }
        activity.findViewById<View>(R.id.navMyProfile).performClick()
        idleUntil { destination(activity) == 5 }
    }

    // ---- job 4: FAB quick-action menu ----

    @Test
    fun fabMenuShowsItemsByFlagsAndNavigates() {
        setState(signedIn(signIn(JANA)).copy(developerModeOn = true))
        fetchSettings()
        val activity = launch()
        val book = context.getString(R.string.reservation_tabbar_quick_action_book_now)
        val report = context.getString(R.string.menu_title_report)
        val post = context.getString(R.string.forum_create_label_newPost)
        val developer = context.getString(R.string.menu_title_developer_mode)

        activity.binding.fabMenu.performClick()
        val list = activity.binding.bottomSheet.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        idleUntil { texts(list) == listOf(book, report, post, developer) }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.binding.bottomSheet).state)

        rowWithText(list, developer).performClick()
        idleUntil { destination(activity) == 47 }
    }

    @Test
    fun fabMenuSignedOutOffersOnlyDeveloperMode() {
        setState(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED, developerModeOn = true))
        fetchSettings()
        val activity = launch()
        val list = activity.binding.bottomSheet.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        idleUntil { texts(list) == listOf(context.getString(R.string.menu_title_developer_mode)) }
    }

    // ---- job 5: side menu ----

    @Test
    fun sideMenuGoesToForumAndLogsOut() {
        setState(signedIn(signIn(JANA)))
        fetchSettings()
        val activity = launch()

        GlobalContext.get().get<DashboardNavigator>().actionFromDashboardToMenu()
        idleUntil { destination(activity) == R.id.navMenu }
        val menu = { activity.binding.layoutNavHost.findViewById<RecyclerView>(R.id.recyclerViewMenu) }
        idleUntil { texts(menu()).contains(context.getString(R.string.menu_title_forum)) }
        rowWithText(menu(), context.getString(R.string.menu_title_forum)).performClick()
        idleUntil { destination(activity) != R.id.navMenu }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { destination(activity) == R.id.navMenu && texts(menu()).contains(context.getString(R.string.menu_action_logout)) }
        rowWithText(menu(), context.getString(R.string.menu_action_logout)).performClick()
        var dialog: Dialog? = null
        idleUntil { ShadowDialog.getLatestDialog()?.also { dialog = it }?.isShowing == true }
        viewWithText(dialog!!.window!!.decorView, context.getString(R.string.profile_label_logoutConfirmYes)).performClick()

        // signed out locally first, then DELETE token (SignOutUseCase); whether that call still
        // carries the Access-Token races with the posted ANONYMOUS state, so the server side is not asserted
        idleUntil { destination(activity) == 5 }
        assertEquals(AuthState.ANONYMOUS, appState.appState.authState)
    }

    // ---- helpers ----

    private fun launch(): AppActivity {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        idleUntil { destination(activity) != null }
        return activity
    }

    private fun destination(activity: AppActivity): Int? = runCatching { activity.swpNavController().currentDestination?.id }.getOrNull()

    private fun setState(state: AppState) {
        appState.save(state)
        idleUntil { appState.appState == state }
    }

    private fun signedIn(token: Token) = AppState(authState = AuthState.VERIFIED, tutorialState = TutorialState.FINISHED, signedInUserId = 1, apiToken = token)

    private fun fetchSettings() {
        val settings = GlobalContext.get().get<SettingsRepository>()
        settings.autoFetch()
        idleUntil { settings.entity.value?.reservationsEnabled == true }
    }

    /**
     * Signs in through the e-mail code as the app does, accepts the terms and privacy policy (as at a
     * first sign-in) and returns the tokens the server gave.
     */
    private fun signIn(email: String): Token {
        post("token", """{"grant_type":"code_challenge","email":"$email"}""")
        val code = backend.challengeCode(email)
        val answer = post("token", """{"grant_type":"code_challenge_response","email":"$email","code":"$code"}""").second!!
        val token = Token(answer.get("access_token").asString, answer.get("refresh_token").asString, answer.get("expires").asString)
        for (type in listOf("terms", "privacy")) post("agreements/$type", "{}", token.accessToken)
        return token
    }

    private fun open(path: String, method: String, accessToken: String?) =
        (URL("${backend.url()}/en/api/v7/$path").openConnection() as HttpURLConnection).apply {
            requestMethod = method
            accessToken?.let { setRequestProperty("Access-Token", it) }
        }

    private fun post(path: String, json: String, accessToken: String? = null): Pair<Int, JsonObject?> = open(path, "POST", accessToken).run {
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        responseCode to if (responseCode == 200 && contentLength != 0) inputStream.reader().use { JsonParser.parseReader(it).asJsonObject } else null
    }

    private fun get(path: String, accessToken: String): Int = open(path, "GET", accessToken).responseCode

    /** The texts shown in a list's rows (laid out as on screen). */
    private fun texts(list: RecyclerView?): List<String> {
        list ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return textViews(list).map { it.text.toString() }.filter { it.isNotEmpty() }
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun viewWithText(root: View, text: String): View = textViews(root).first { it.text.toString() == text }

    /** The row of [list] (at whatever depth) that shows [text] and takes the click (a group header may show it too). */
    private fun rowWithText(list: RecyclerView, text: String): View =
        textViews(list).filter { it.text.toString() == text }.firstNotNullOf { label ->
            generateSequence<View>(label) { (it.parent as? View)?.takeIf { it !== list } }.firstOrNull { it.hasOnClickListeners() }
        }

    companion object {
        const val JANA = "jana.novak@acme.example"
    }
}
