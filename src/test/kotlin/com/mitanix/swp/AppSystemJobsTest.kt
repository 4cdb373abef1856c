/*
 * Drives the app's system-level behaviour against the local backend. It covers the updated-app
 * dialog, launcher shortcuts, deep links, developer mode, push messages, the notification action
 * service, log shipping and the Bluetooth receiver. Tests sign in through shared helpers, launch
 * AppActivity with a given intent or none, and poll for destinations, view-model values,
 * preferences or backend records. Services are built by Robolectric. Intents that a notification
 * or service starts are read back from the shadow context and used for the next launch, so each
 * step consumes the previous step's output.
 */
package com.mitanix.swp

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.baseapp.domain.entity.TutorialState
import com.mitanix.component_access.data.repository.AccessMessageRepository
import com.mitanix.component_access.data.repository.AccessMessageRepository.IndicatorState
import com.mitanix.component_access.ui.view.UpdatedAppDialogFragment
import com.mitanix.feature_canteen.ui.view.CanteenDetailFragment
import com.mitanix.feature_event.ui.view.EventDetailFragment
import com.mitanix.swp.device.ActionService
import com.mitanix.swp.device.PushMessageService
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.fragment.DeveloperModeFragment
import com.mitanix.swp.ui.nav.ActivityNavigator
import com.mitanix.swp.ui.nav.createDeepLinkIntent
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app shell's system jobs (JOBS.md A 6-8, L 48, O 54-57), run through App and AppActivity
 * against the local backend.
 */
class AppSystemJobsTest : AppJobTest() {

    // ---- A 6: the "app updated" dialog, once, to a signed-in user ----

    @Test
    fun updatedAppDialogShowsOnceToASignedInUser() {
        // Signed in and past the tutorial is the state in which the dialog is due.
        signIn()
        finishTutorial()
        val first = launchApp()
        // The dialog fragment is added after start, so its tag is polled.
        idleUntil { first.get().supportFragmentManager.findFragmentByTag("updatedAppDialog") != null }
        val dialog = first.get().supportFragmentManager.findFragmentByTag("updatedAppDialog") as UpdatedAppDialogFragment
        // The dialog's first MaterialButton must dismiss it and remove the fragment.
        dialog.requireView().descendants(MaterialButton::class.java).first().performClick()
        idleUntil { first.get().supportFragmentManager.findFragmentByTag("updatedAppDialog") == null }
        // The first activity is taken fully down before the second launch, so the second is a
        // separate start in which the dialog has already been seen.
        first.pause().stop().destroy()

        val second = launchApp()
        // Waiting for a destination ensures startup has run before the dialog's absence is
        // checked; checking sooner could pass before it would have appeared.
        idleUntil { second.get().currentDestinationId() != null }
        assertNull(second.get().supportFragmentManager.findFragmentByTag("updatedAppDialog"))
    }

    @Test
    fun updatedAppDialogIsNotShownToASignedOutUser() {
        val activity = launchApp().get()
        idleUntil { activity.currentDestinationId() != null }
        // Without a sign-in, no updatedAppDialog fragment may be added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("updatedAppDialog"))
    }

    // ---- A 7: launcher shortcuts from the settings ----

    @Test
    fun launcherShortcutsFollowTheSettings() {
        signIn()
        finishTutorial()
        launchApp()
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // Shortcuts are published after launch, so the list is polled until it is non-empty.
        idleUntil { shortcutManager.dynamicShortcuts.isNotEmpty() }
        val shortcuts = shortcutManager.dynamicShortcuts.associateBy { it.id }
        // The seed enables community, forums and market, facility reports and the guestbook; the
        // build keeps the guestbook feature off, so no invite-guest shortcut.
        assertEquals(setOf("createForumItem", "createReport"), shortcuts.keys)
        // A shortcut's intent carries its deep link as data and targets AppActivity, the same
        // route the deep-link test below launches.
        assertEquals("swp://app/createReport", shortcuts.getValue("createReport").intent!!.dataString)
        assertEquals(AppActivity::class.java.name, shortcuts.getValue("createReport").intent!!.component!!.className)
    }

    // ---- A 8: deep links open their destination ----

    @Test
    fun deepLinksOpenTheirDestination() {
        signIn()
        finishTutorial()
        // The deep link carries the canteen id as an extra, and the destination must load that
        // canteen from the backend.
        val canteen = launchApp(createDeepLinkIntent(context, "canteenDetail", bundleOf("canteenItemId" to 1301L))).get()
        idleUntil { canteen.currentDestinationId() == 17 }
        val canteenScreen = canteen.shown() as CanteenDetailFragment
        // The detail loads after navigation, so its value is polled before the name is read.
        idleUntil { canteenScreen.viewModel.canteenDetail.value != null }
        assertEquals("Lake Canteen", canteenScreen.viewModel.canteenDetail.value!!.name)

        // A launcher shortcut's intent goes the same way.
        val report = launchApp(createDeepLinkIntent(context, "createReport")).get()
        // A link without arguments still reaches its own destination.
        idleUntil { report.currentDestinationId() == 21 }
    }

    // ---- L 48: developer mode ----

    @Test
    fun developerModeTogglesAndResetTutorial() {
        signIn()
        finishTutorial()
        // The user opens developer mode from the start screen they see once it has settled (the dashboard
        // sends a user who has not accepted the terms on to their popup).
        val activity = startApp()
        // Developer mode is opened through the activity navigator from Koin.
        koin.get<ActivityNavigator>().actionFromActivityToDeveloperMode()
        idleUntil { activity.shown() is DeveloperModeFragment }
        val view = activity.shown()!!.requireView()
        // the bar reads the screen's name, light on the brand colour (it read the app's name, dark)
        val bar = view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        // The bar is read only once it has a width, so its title and colour reflect a laid-out
        // toolbar.
        waitFor { bar.width > 0 }
        assertTrue(bar.title.toString() == context.getString(R.string.menu_title_developer_mode) && view.titleIsLight())
        // The switches are destructured in view order; fewer than three throws from component3,
        // and a different order would click the wrong preferences.
        val (pseudoId, bleForAccess, lunchMenus) = view.descendants(SwitchMaterial::class.java)

        bleForAccess.performClick()
        lunchMenus.performClick()
        // Only the later click is awaited, and the earlier preference is then checked directly.
        idleUntil { appStateRepository.loadPreference(PreferenceKey.LUNCH_MENUS_ALWAYS_VISIBLE_ENABLED) }
        assertTrue(appStateRepository.loadPreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED))

        // Turning the pseudo id on waits for the warning to be confirmed.
        pseudoId.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the warning is still open, the pseudo-id preference must stay off.
        assertFalse(appStateRepository.loadPreference(PreferenceKey.USER_PSEUDO_ID_ENABLED))

        // The last MaterialButton on the screen resets the tutorial, and the user must remain
        // signed in.
        view.descendants(MaterialButton::class.java).last().performClick()
        idleUntil { appStateRepository.appState.tutorialState == TutorialState.DEFAULT }
        assertTrue("still signed in", appStateRepository.appState.authState.isSignedIn)
    }

    // ---- O 54: a push message becomes a notification that opens its screen ----

    private fun receivePush(vararg data: Pair<String, String>) {
        // A new service is built and created for every message, so each push is handled with
        // onCreate already run.
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        // The message carries only data, so its title, body and link come from the given pairs.
        service.onMessageReceived(RemoteMessage.Builder("swp@push").setData(mapOf(*data)).build())
    }

    /**
     * A getter, so each use asks the context for the manager afresh.
     */
    private val notificationManager get() = context.getSystemService(NotificationManager::class.java)

    @Test
    fun eventPushesShowNotificationsThatOpenTheirOwnEvent() {
        signIn()
        finishTutorial()
        receivePush("title" to "Yoga", "body" to "Starts soon", "click_action" to "swp/Event/1401")
        // A second event with a different id must add a second notification, not replace the
        // first.
        receivePush("title" to "Market", "body" to "Opens today", "click_action" to "swp/Event/1402")
        val notifications = shadowOf(notificationManager).allNotifications
        assertEquals(2, notifications.size)
        // the user taps the first one
        notifications.single { it.extras.getString("android.title") == "Yoga" }.contentIntent.send()
        val opens = shadowOf(context).nextStartedActivity
        assertEquals("swp://app/eventDetail", opens.dataString)

        // The recorded intent is launched, carrying the push through to the event screen.
        val activity = launchApp(opens).get()
        idleUntil { activity.currentDestinationId() == 19 }
        val eventScreen = activity.shown() as EventDetailFragment
        idleUntil { eventScreen.viewModel.event.value != null }
        assertEquals("Yoga on the roof", eventScreen.viewModel.event.value!!.name)
    }

    @Test
    fun pushWithoutLinkShowsNothing() {
        // A push without click_action must post no notification.
        receivePush("title" to "Yoga", "body" to "Starts soon")
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    // ---- O 55: the notification action service ----

    private fun runActionService(intent: Intent) {
        val controller = Robolectric.buildService(ActionService::class.java, intent).create()
        // onHandleIntent is not public, so reflection calls it directly on the test thread with
        // the same intent the service was built with.
        ActionService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(controller.get(), intent)
    }

    @Test
    fun reservationNotificationDeleteCancelsTheReservation() {
        signInPastOnboarding()
        // A one-hour slot starting at 10:00 tomorrow, formatted with its offset for the
        // reservation API.
        val from = ZonedDateTime.now(ZoneId.of("Europe/Prague")).plusDays(1).with(LocalTime.of(10, 0))
        // The server's reply gives the reservation id, which is then used both in the push link
        // and as the notification id.
        val id = serverPost("reservations", """{"reservations_product_id":2501,"date_from":"${ISO_OFFSET_DATE_TIME.format(from)}","date_to":"${ISO_OFFSET_DATE_TIME.format(from.plusHours(1))}"}""")
            .getAsJsonObject("reservation").get("id").asLong
        receivePush("title" to "Meeting room", "body" to "In 15 minutes", "click_action" to "swp/Reservation/$id")
        val notification = shadowOf(notificationManager).getNotification(id.toInt())
        assertNotNull("notified under the reservation id", notification)
        // The two action PendingIntents are taken in order, the first for OK and the second for
        // delete; any other count fails the destructuring.
        val (ok, delete) = notification.actions.map { it.actionIntent }
        // The OK action carries the reservation id as notificationId; the default 0 cannot match a
        // server id.
        assertEquals(id, shadowOf(ok).savedIntent.getLongExtra("notificationId", 0))

        // the user taps Delete: the action service opens the dashboard, which cancels the reservation
        delete.send()
        // The delete action starts ActionService, and that started intent is handled here at once.
        runActionService(shadowOf(context).nextStartedService)
        assertNull("the notification is removed", shadowOf(notificationManager).getNotification(id.toInt()))
        // The service's follow-up activity intent is launched, and the screen it opens must show
        // the cancellation message.
        val activity = launchApp(shadowOf(context).nextStartedActivity).get()
        waitFor { activity.window.decorView.descendants(TextView::class.java).any { it.text.endsWith(" was cancelled.") } }
        // The reservation must also be gone on the server, not only from the screen.
        assertTrue(serverGet("users/me/reservations")["reservations"].asJsonArray.none { it.asJsonObject["id"].asLong == id })
    }

    @Test
    fun canteenWidgetClickOpensTheCanteen() {
        // A widget-style intent to the service with a canteen id must turn into a canteen deep
        // link carrying the same id.
        runActionService(Intent(context, ActionService::class.java).putExtra("canteenItemId", 1302L))
        val opened = shadowOf(context).nextStartedActivity
        assertEquals("swp://app/canteenDetail", opened.dataString)
        assertEquals(1302L, opened.getLongExtra("canteenItemId", 0))
    }

    // ---- O 56: log shipping ----

    @Test
    fun pushTheAppCannotReadIsLoggedAndTheLogsReachTheCollector() {
        signInPastOnboarding()
        startApp()
        // an error is logged, and an error sends the stored logs at once (LogWorker, once online)
        receivePush("title" to "Hello", "body" to "Something new", "click_action" to "swp/Unknown/1")
        // the stored logs kept since earlier starts (other errors among them) go with it
        val thisPush = { log: JsonObject -> (log["extras"] as? JsonObject)?.get("click_action")?.asString == "swp/Unknown/1" }
        // Logs are sent once the worker runs and the device is online, so the wait is extended to
        // 120 seconds.
        waitFor(120_000) { backend.receivedLogs().any(thisPush) }
        // single also fails if this push's log arrived more than once.
        val error = backend.receivedLogs().single(thisPush)
        assertEquals("ERROR", error["level"].asString)
        assertEquals("Received not valid remote notification", error["message"].asString)
    }

    // ---- O 57: the hardware-state receiver App registers ----

    @Test
    fun bluetoothStateBroadcastReachesTheAccessState() {
        val accessMessages = koin.get<AccessMessageRepository>()
        // BLE is reported as present, so the Bluetooth state is evaluated at all.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // BLE for access is what makes the Bluetooth state count (the developer-mode switch).
        appStateRepository.savePreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED, true)
        val adapter = context.getSystemService(BluetoothManager::class.java).adapter

        // The state and enabled flag are both set before a broadcast that has no extras, so the
        // receiver's result depends on reading the adapter itself.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        idleUntil { accessMessages.bluetoothState.value == IndicatorState.ON }

        // Only the enabled flag is cleared, and the indicator must follow it to OFF.
        shadowOf(adapter).setEnabled(false)
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        idleUntil { accessMessages.bluetoothState.value == IndicatorState.OFF }
    }
}
