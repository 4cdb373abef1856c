package com.mitanix.feature_dashboard

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.google.gson.JsonObject
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.feature_about.ui.view.AboutFragment
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.usecase.UpdatePushTokenUseCase
import com.mitanix.feature_dashboard.ui.view.DashboardFragment
import com.mitanix.feature_dashboard.ui.view.MainboardFragment
import com.mitanix.feature_dashboard.ui.view.ProfileMainboardFragment
import com.mitanix.feature_profile.ui.view.MyProfileFragment
import com.mitanix.swp.AppJobTest
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.mitanix.swp.SwpTestRunner

/** Jobs 19 and 20: the dashboard's header taps, and what the dashboard does in the background for a signed-in user. */
@RunWith(SwpTestRunner::class)
class DashboardJobsTest : AppJobTest() {

    @Test
    fun sessionEndedOnTheServerSignsOutToSignIn() {
        signInPastOnboarding("jana.novak@acme.example")
        // signed out on the server (another device, an administrator)
        apiCall("DELETE", "token", accessToken())

        val activity = startApp()
        waitFor { activity.currentDestinationId() == 5 }
        assertFalse(koin<AppStateRepository>().appState.authState.isSignedIn())
    }

    @Test
    fun expiredTokenRefusedForThePushTokenIsRefreshed() {
        signInPastOnboarding("jana.novak@acme.example")
        // the push token the messaging service stored
        val appState = koin<AppStateRepository>()
        appState.save(appState.appState.copy(firebaseToken = "fcm-token-1"))
        val oldToken = accessToken()
        // the server's clock is past the access token's life; the device still thinks it valid
        backend.advanceClock(Duration.ofDays(8))

        val activity = startApp()
        activity.awaitScreen<DashboardFragment>()
        waitFor { accessToken() != oldToken }
        assertEquals(200, apiCall("GET", "users/me", accessToken()))
        assertNotEquals(200, apiCall("GET", "users/me", oldToken))
        assertEquals(DashboardFragment::class.java, activity.shown()!!.javaClass)
    }

    /** Job 19: the Amenities and Me tabs show the server's dashboards of their own types, not the home's widgets. */
    @Test
    fun amenitiesAndMeTabsShowTheirOwnDashboards() {
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        /** The widgets a board shows, in its order. */
        fun widgets(board: Fragment?) = board?.view?.findViewById<RecyclerView>(R.id.recyclerViewDashboard)?.shownWidgets() ?: emptyList()
        val home = activity.awaitScreen<DashboardFragment>()
        waitFor { home.childFragmentManager.fragments.any { WidgetTypeJson.EVENTS in widgets(it) } }

        activity.findViewById<View>(com.mitanix.swp.R.id.navAmenities).performClick()
        // an empty amenities dashboard: the card that leads to the map
        waitFor { activity.currentDestinationId() == com.mitanix.swp.R.id.navAmenities && widgets(activity.shown()) == listOf(WidgetTypeJson.AMENITIES_EMPTY) }
        assertTrue(activity.shown()!!.requireView().findText(context.getString(R.string.dashboard_label_amenitiesEmpty)) != null)

        activity.findViewById<View>(com.mitanix.swp.R.id.navMyProfile).performClick()
        val me = activity.awaitScreen<ProfileMainboardFragment>()
        fun meBoard() = me.childFragmentManager.fragments.firstOrNull { it is MainboardFragment }
        // the profile dashboard's own widgets, which the home's do not join
        val own = listOf(WidgetTypeJson.ACCESS, WidgetTypeJson.MESSAGE)
        waitFor { widgets(meBoard()).containsAll(own) }
        assertEquals(own, widgets(meBoard()))
    }

    /** Job 19: the building header opens About; the salutation opens My profile. */
    @Test
    fun headerOpensAboutAndSalutationOpensMyProfile() {
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        var dashboard = activity.awaitScreen<DashboardFragment>()
        // the taps act once the signed-in user is there
        waitFor { dashboard.viewModel.user.value != null }
        // the building title stands above the salutation, not over it
        val welcome = dashboard.requireView().findViewById<TextView>(R.id.txtWelcome)
        waitFor { welcome.text.isNotEmpty() && welcome.height > 0 }
        val header = dashboard.requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        assertTrue(header.expandedTitleMarginBottom >= welcome.height)
        // and is drawn in the title's colour, readable on the header (issue 28)
        val title = CollapsingToolbarLayout::class.java.getDeclaredField("collapsingTextHelper").apply { isAccessible = true }.get(header) as CollapsingTextHelper
        assertEquals(title.expandedTextColor!!.defaultColor, welcome.currentTextColor)
        dashboard.requireView().findViewById<View>(R.id.imgBuildingHeader).performClick()
        activity.awaitScreen<AboutFragment>()

        activity.findViewById<View>(com.mitanix.swp.R.id.navDashboard).performClick()
        dashboard = activity.awaitScreen<DashboardFragment>()
        waitFor { dashboard.viewModel.user.value != null }
        dashboard.requireView().findViewById<View>(R.id.txtWelcome).performClick()
        activity.awaitScreen<MyProfileFragment>()
    }

    /**
     * Job 20: the push token registration tells the dashboard it succeeded once the server holds the token, whether
     * the server took it at once or only after the refused, expired access token was refreshed.
     */
    @Test
    fun pushTokenRegistrationReportsSuccessOnceTheServerHoldsTheToken() {
        signInPastOnboarding("jana.novak@acme.example")
        val appState = koin<AppStateRepository>()
        /** Registers [token] as the dashboard does, and gives the result it reports. */
        fun register(token: String): UpdatePushTokenUseCase.Result {
            appState.save(appState.appState.copy(firebaseToken = token))
            waitFor { appState.appState.firebaseToken == token }
            val result = AtomicReference<UpdatePushTokenUseCase.Result>()
            koin<UpdatePushTokenUseCase>().launch(null) { result.set(it) }
            waitFor { result.get() != null }
            return result.get()
        }
        assertEquals(UpdatePushTokenUseCase.Result.UpdateSuccess(), register("fcm-registered-1"))

        backend.advanceClock(Duration.ofDays(8))
        assertEquals(UpdatePushTokenUseCase.Result.UpdateSuccess(), register("fcm-registered-2"))
        assertTrue(serverDeviceCodes().containsAll(listOf("fcm-registered-1", "fcm-registered-2")))
    }

    /** The push tokens of the devices the server holds. */
    private fun serverDeviceCodes(): List<String> {
        val auth = backend.javaClass.getDeclaredField("auth").apply { isAccessible = true }.get(backend)
        @Suppress("UNCHECKED_CAST")
        val devices = auth.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(auth) as List<JsonObject>
        return synchronized(backend) { devices.map { it.get("code").asString } }
    }
}
