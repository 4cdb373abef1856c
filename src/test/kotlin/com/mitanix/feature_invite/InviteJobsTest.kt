/*
 * Drives the guest-invitation view models and screens against the test server. Each test signs in,
 * builds view models with screen(...), keeps their LiveData observed with watched() so they emit,
 * and then alternates actions with idleUntil conditions before checking the server's invitation
 * list through serverGet. Navigation recording starts before the action that navigates, so
 * destination ids can be asserted afterwards. The invite and add-guest view models share state
 * through InvitationRepository: a guest added on one appears in the other's guestList, and an
 * edited invitation loaded there has to be cleared before a new invitation starts.
 */
package com.mitanix.feature_invite

import android.Manifest
import android.os.Bundle
import android.provider.CalendarContract
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.component_invite.data.repository.InvitationRepository
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_invite.ui.view.AddGuestFragment
import com.mitanix.feature_invite.ui.view.InviteGuestFragment
import com.mitanix.feature_invite.ui.viewmodel.AddGuestViewModel
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestFinishedViewModel
import com.mitanix.feature_invite.ui.viewmodel.InviteGuestViewModel
import com.mitanix.feature_profile.ui.viewmodel.MyInvitationListViewModel
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.swp.AppJobTest
import com.mitanix.swp.ui.viewmodel.MenuViewModel
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The guest jobs (JOBS.md I 38-39): invite guests, add them, send, the finished screen; my invitations.
 * App.configureBuildingConfig switches the guestbook feature off (no menu item, no shortcut); the
 * screens themselves still run when opened, as from the dashboard or a deep link.
 */
class InviteJobsTest : AppJobTest() {

    /**
     * Feeds the whole address as a single text change (start 0, before 0, count equal to its
     * length, so 16 for a 16-character address). It waits until the view model has taken the
     * address as its search text, then closes the add-guest window. Callers check the guest list
     * or a refusal message only after this.
     */
    private fun addGuestByEmail(add: AddGuestViewModel, email: String) {
        add.onSearchGuestNameTextChanged(email, 0, 0, email.length)
        idleUntil { add.searchGuestName.value == email }
        add.closeWindow()
    }

    /**
     * Reads the signed-in user's invitations straight from the server, unwrapping the data array
     * into JSON objects, so the checks do not depend on what the app has cached.
     */
    private fun myInvitations() = serverGet("guestbook/invitation").getAsJsonArray("data").map { it.asJsonObject }

    // Job 38: a guest typed by e-mail is added, the invitation is sent, the finished screen offers the calendar and goes to my invitations.
    @Test
    fun inviteAGuest() {
        signIn()
        // The build flag is off here as well, so the invite screen is shown working when opened
        // directly.
        assertFalse(BuildingConfig.guestbookFeatureAvailable)
        // Recording starts before any navigation can happen, so the later destination checks can
        // see it.
        val navigation = recordNavigation()
        // An empty Bundle starts a new invitation, unlike the invitationId argument used to edit
        // one later in this class.
        val invite = screen<InviteGuestViewModel>(Bundle()).resumed()
        val showDetail = invite.showDetail.watched()
        val guests = invite.guestList.watched()
        // The wait needs the detail shown and both a reception and a date selected before any
        // guest is added.
        idleUntil { showDetail.value == true && invite.selectedReceptionUuid.value != null && invite.selectedDate.value != null }

        // The add-guest view model is created while the invite one is alive, and the guest added
        // here is counted through the invite screen's guestList.
        val add = screen<AddGuestViewModel>().resumed()
        add.selectedGuests.watched()
        addGuestByEmail(add, "anna@example.com")
        idleUntil { guests.value?.size == 1 }

        // Sending is confirmed twice: by a recorded navigation to destination 1500, and by the
        // server holding an invitation whose first guest has the typed address.
        invite.onSendInvitationClicked()
        idleUntil { navigation.any { it.destinationId == 1500 } }
        assertTrue(myInvitations().any { it.getAsJsonArray("guests")[0].asJsonObject.get("email").asString == "anna@example.com" })

        val finished = screen<InviteGuestFinishedViewModel>().resumed()
        finished.onClickAddToCalendar()
        idleUntil { finished.addToCalendarEvent.value != null }
        // The calendar intent's begin time must equal the start of the date chosen on the invite
        // screen, so that date carries over to the finished screen.
        assertEquals(invite.selectedDate.value!!.start.millis, finished.addToCalendarEvent.value!!.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        finished.onClickFinishedInvitation()
        // Finishing is confirmed by a recorded navigation to destination 1501.
        idleUntil { navigation.any { it.destinationId == 1501 } }
    }

    // Job 38, gate: the server enables the guestbook, but with the build's feature off the side menu offers no invitations.
    @Test
    fun guestbookSwitchedOffHidesTheMenuEntry() {
        signIn()
        val settings = koin<SettingsRepository>()
        // The server settings are fetched and awaited until they report the guestbook enabled, so
        // a missing menu entry can only come from the build flag.
        settings.autoFetch()
        idleUntil { settings.entity.value?.guestbookEnabled == true }
        val menu = screen<MenuViewModel>()
        // Waiting for the reservation entry proves the menu has been built before its entries are
        // read; an empty menu would otherwise pass the final check trivially.
        idleUntil { menu.menuItems.value?.flatMap { it.menuItems }?.any { it.analyticsContext == "reservation" } == true }
        val entries = menu.menuItems.value!!.flatMap { it.menuItems }.map { it.analyticsContext }
        assertFalse(BuildingConfig.guestbookFeatureAvailable)
        assertFalse("invites" in entries)
    }

    // Job 38, rules: the user can't invite themselves, and an invitation without guests is not sent.
    @Test
    fun ownEmailAndNoGuestsAreRefused() {
        signIn()
        // The server count is taken before anything happens, so the last assertion shows that no
        // invitation was created.
        val before = myInvitations().size
        val invite = screen<InviteGuestViewModel>(Bundle()).resumed()
        val guests = invite.guestList.watched()
        val add = screen<AddGuestViewModel>().resumed()
        // The address is the signed-in user's own, so the add-guest view model answers with the
        // own-email message and the guest list stays empty.
        addGuestByEmail(add, "jana.novak@acme.example")
        idleUntil { add.shortSnackMessageResId.value != null }
        assertEquals(R.string.invitations_contacts_label_addingOwnEmail, add.shortSnackMessageResId.value)
        assertTrue(guests.value.isNullOrEmpty())

        // With no guests, sending produces the no-guests message and leaves the server count
        // unchanged.
        invite.onSendInvitationClicked()
        idleUntil { invite.shortSnackMessageResId.value != null }
        assertEquals(R.string.invitations_label_noGuests, invite.shortSnackMessageResId.value)
        assertEquals(before, myInvitations().size)
    }

    // Job 39: my invitations lists the sent one; resend goes to the finished screen and reaches the guests; delete removes it.
    @Test
    fun resendAndDeleteMyInvitation() {
        signIn()
        // Two days ahead at 9:00 in a fixed zone keeps the invitation in the future whenever the
        // test runs, and the ISO offset format carries the zone offset to the server.
        val from = ZonedDateTime.now(ZoneId.of("Europe/Prague")).plusDays(2).with(LocalTime.of(9, 0))
        val format = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        // The invitation is created directly on the server, two hours long with one guest, so the
        // list screen has something to load.
        serverPost("guestbook", """{"date_from":"${format.format(from)}","date_to":"${format.format(from.plusHours(2))}","guests":[{"email":"ben@example.com","name":"Ben"}]}""")

        val navigation = recordNavigation()
        val mine = screen<MyInvitationListViewModel>().resumed()
        // Finds the invitation in the list repository by its guest's address; the result is null
        // until it loads and again after it is deleted.
        fun ben() = mine.listRepository.list.value?.firstOrNull { it.guests?.any { g -> g.email == "ben@example.com" } == true }
        idleUntil { ben() != null }
        val invitation = ben()!!
        // Each action is preceded by an item click, as on screen, and the click is repeated before
        // the delete.
        mine.onItemClick(invitation, "mine", 0, null)
        mine.onResendInvitationClicked()
        idleUntil { navigation.any { it.destinationId == 44 } }
        // Filters the server's list by the invitation's id, so the result is empty once the
        // invitation is deleted.
        fun onServer() = myInvitations().filter { it.get("id").asLong == invitation.id }
        // After a resend the server entry carries resent_at, its guest's status reads scheduled,
        // and the shared InvitationRepository holds exactly that one guest.
        assertTrue(onServer().single().has("resent_at"))
        assertEquals("scheduled", onServer().single().getAsJsonArray("guests")[0].asJsonObject.get("status").asString)
        assertEquals(listOf("ben@example.com"), koin<InvitationRepository>().guests.value?.map { it.email })

        mine.onItemClick(invitation, "mine", 0, null)
        mine.onDeleteInvitationClicked()
        idleUntil { ben() == null }
        assertEquals(0, onServer().size)
    }

    // Job 38 after 39: editing an invitation that allows parking locks its switch; a new invitation afterwards can allow parking again.
    @Test
    fun newInvitationAfterEditingOneCanAllowParking() {
        signIn()
        val from = ZonedDateTime.now(ZoneId.of("Europe/Prague")).plusDays(2).with(LocalTime.of(9, 0))
        val format = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        // The invitation is created with parking allowed, so the list has one that editing will
        // lock.
        serverPost("guestbook", """{"date_from":"${format.format(from)}","date_to":"${format.format(from.plusHours(2))}","parking_allowed":true,"guests":[{"email":"cyril@example.com","name":"Cyril"}]}""")
        val mine = screen<MyInvitationListViewModel>().resumed()
        idleUntil { mine.listRepository.list.value?.any { it.parkingAllowed == true } == true }
        val edited = mine.listRepository.list.value!!.first { it.parkingAllowed == true }
        val repository = koin<InvitationRepository>()
        // Opening the invite screen with invitationId loads that invitation into the shared
        // repository as the edited one, with the parking switch disabled.
        screen<InviteGuestViewModel>(Bundle().apply { putLong("invitationId", edited.id!!) }).resumed()
        idleUntil { repository.editedInvitation.value != null && repository.switchAllowParkingEnabled.value == false }

        // A second invite view model with an empty Bundle has to clear editedInvitation. Waiting
        // for that before reading the switch shows the locked state did not carry over.
        val invite = screen<InviteGuestViewModel>(Bundle()).resumed()
        idleUntil { invite.selectedReceptionUuid.value != null && repository.editedInvitation.value == null }
        assertEquals(true, invite.switchAllowParkingEnabled.value)
    }

    // Job 38 through the screens: "Add guest" on the invite screen opens the add-guest screen (its button goes along as the shared element).
    @Test
    fun addGuestOpensFromTheInviteScreen() {
        signInPastOnboarding()
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = startApp()
        // Navigates the way the dashboard does, then waits for the invite fragment and its view.
        koin<DashboardNavigator>().actionFromDashboardToInviteGuest()
        val invite = activity.awaitScreen<InviteGuestFragment>().requireView()
        val label = context.getString(R.string.invitations_label_addGuest)
        // The label comes from resources, so the tap matches whatever text the screen shows; the
        // wait covers the button being laid out.
        waitFor { invite.findText(label) != null }
        invite.tap(label)
        activity.awaitScreen<AddGuestFragment>()
    }
}
