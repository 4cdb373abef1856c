package com.mitanix.component_access

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.ui.view.AccessCardView
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
import com.mitanix.swp.AppJobTest
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.manager.HidAccessActionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Access control (JOBS.md M 49-52) as the program runs it: App with its access feature switched off
 * (App.configureBuildingConfig), so the card library is never initialised and every card action the
 * views send is dropped; the portal calls (card request, card counts, ACS photo, licence plates) go
 * to the backend.
 */
class AccessJobsTest : AppJobTest() {
    private val themedContext get() = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Swp)

    private fun signInWithSettings(email: String) {
        signIn(email)
        fetchSettings()
    }

    /** M 49: a user without the card permission sees the request offer; sending it asks the backend and says so. */
    @Test
    fun cardViewSendsTheAccessRequest() {
        signInWithSettings("petr.svoboda@northwind.example")
        val view = AccessCardView(themedContext)
        idleUntil { view.findViewById<View>(R.id.txtSendRequest)?.visibility == View.VISIBLE }

        assertEquals(themedContext.getString(R.string.registration_signup_title), view.findViewById<TextView>(R.id.txtSendRequest).text.toString())
        view.findViewById<View>(R.id.txtSendRequest).performClick()

        val note = themedContext.getString(R.string.access_card_label_request_sent)
        idleUntil { view.findViewById<TextView>(R.id.txtCardNotGrantedNote).text.toString() == note }
        assertEquals(View.GONE, view.findViewById<View>(R.id.txtSendRequest).visibility)
        assertTrue(apiGet("users/me", accessToken()).contains("\"virtual_card_request_status\":\"send\""))
        idleUntil { koin.get<SignedInUserRepository>().entity.value?.virtualCardRequestStatus?.name == "SEND" }
    }

    /**
     * M 49/50: a user with the card permission; the library is not initialised, so checking, issuing,
     * cancelling, revoking and opening go nowhere: the card stays loading and the backend issues no card.
     */
    @Test
    fun cardActionsAreDroppedWhileAccessIsSwitchedOff() {
        signInWithSettings("jana.novak@acme.example")
        assertFalse(DralaniaAccess.isAccessInitialized())
        val view = AccessCardView(themedContext)
        val viewModel = koin.get<AccessCardViewModel>()
        idleUntil { view.findViewById<View>(R.id.imgProgress) != null }

        viewModel.cancelCard()
        viewModel.checkCard()
        view.issueCard(null)
        DralaniaAccess.performAccessAction(viewModel.accessCardProvider, AccessActions.OPEN_DOOR)
        viewModel.revokeCard()
        val dialogViewModel = koin.get<AccessCardDialogViewModel>()
        dialogViewModel.recheckCard()
        dialogViewModel.revokeCard()
        idleUntil { true }

        assertEquals(CardState.Unknown, viewModel.accessCardState.value)
        assertNull(DralaniaAccess.isCardRevoking.value)
        assertTrue(view.findViewById<View>(R.id.imgProgress) != null)
        assertTrue(apiGet("card/virtual", accessToken()).contains("\"success\":false"))
    }

    /** M 50: the HID notification's "open door" action while access is switched off opens nothing. */
    @Test
    fun openDoorFromNotificationIsDroppedWhileAccessIsSwitchedOff() {
        signInWithSettings("jana.novak@acme.example")
        var opened: Boolean? = null
        DralaniaAccess.openingEvent.observeForever { opened = it }
        val service = org.robolectric.Robolectric.buildIntentService(HidAccessActionService::class.java).create().get()
        val intent = Intent().putExtra(AccessActions.OPEN_DOOR.name, true)
        HidAccessActionService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
        idleUntil { true }
        assertNull(opened)
    }

    /** M 52: the company's free card count and the ACS photo of the signed-in user. */
    @Test
    fun availableCardsAndAcsPhoto() {
        signInWithSettings("jana.novak@acme.example")
        val viewModel = koin.get<AccessCardViewModel>()
        viewModel.loadAvailableCards()
        idleUntil { viewModel.availableCards.value != null }
        assertEquals(10, viewModel.availableCards.value!!.availableVirtual)
        assertEquals("Acme Offices", viewModel.availableCards.value!!.companyName)

        var photo: Pair<String?, Int>? = null
        viewModel.loadUserPhotoUrl { photo = it }
        idleUntil { photo != null }
        assertEquals("${backend.url()}/pictures/jana.png?mode=<mode>&width=<width>&height=<height>", photo!!.first)
    }

    /** M 52: without an ACS photo (the backend answers 404) the card falls back to the user's own image, here none. */
    @Test
    fun acsPhotoFallsBackToTheUsersImage() {
        signInWithSettings("petr.svoboda@northwind.example")
        var photo: Pair<String?, Int>? = null
        koin.get<AccessCardDialogViewModel>().loadUserPhotoUrl { photo = it }
        idleUntil { photo != null }
        assertNull(photo!!.first)
        assertEquals(R.drawable.ic_placeholder_user, photo!!.second)
    }

    /** M 52: signed out, no card count is asked for and the repository stays empty. */
    @Test
    fun noCardCountWhenSignedOut() {
        val repository = koin.get<AvailableCardsRepository>()
        repository.autoFetch()
        idleUntil { repository.fetching.value == false && repository.emptyState.watched().value != null }
        assertNull(repository.entity.value)
        assertTrue(repository.emptyState.value!!)
    }

    /** M 51: add a plate, add a second as default, edit, delete the default; the list and the backend follow. */
    @Test
    fun licencePlatesAddEditDelete() {
        signInWithSettings("jana.novak@acme.example")
        val viewModel = ParkingViewModel(null)
        val plates = viewModel.licensePlateList.watched()

        var created = 0
        viewModel.onCreateLicensePlateClicked("1AB2345") { created++ }
        idleUntil { plates.value?.size == 1 }
        viewModel.onCreateLicensePlateClicked("2CD6789", true) { created++ }
        idleUntil { plates.value?.size == 2 && plates.value!![0].licensePlate == "2CD6789" }
        assertEquals(2, created)
        assertEquals(R.string.parking_profile_license_plate_added, viewModel.shortSnackMessageResId.value)
        assertEquals(listOf(true, false), plates.value!!.map { it.default })

        viewModel.onItemClick(plates.value!![1])
        viewModel.onEditLicensePlateClicked("1AB2346") { }
        idleUntil { plates.value?.any { it.licensePlate == "1AB2346" } == true }

        viewModel.onItemClick(plates.value!!.first { it.licensePlate == "2CD6789" })
        viewModel.onDeleteLicensePlateClicked()
        idleUntil { plates.value?.size == 1 }
        assertEquals("1AB2346", plates.value!![0].licensePlate)
        assertEquals(R.string.parking_profile_license_plate_deleted, viewModel.shortSnackMessageResId.value)
        val stored = apiGet("parking/license-plates", accessToken())
        assertFalse(stored.contains("2CD6789"))
        assertTrue(stored.contains("\"license_plate\":\"1AB2346\""))
    }

    /** M 51: the server refuses a plate already registered; its message is shown and the list is unchanged. */
    @Test
    fun duplicateLicencePlateShowsTheServersMessage() {
        signInWithSettings("petr.svoboda@northwind.example")
        val viewModel = ParkingViewModel(null)
        val plates = viewModel.licensePlateList.watched()
        viewModel.onCreateLicensePlateClicked("3EF1111") { }
        idleUntil { plates.value?.size == 1 }

        var calledBack = false
        viewModel.onCreateLicensePlateClicked("3EF1111") { calledBack = true }
        idleUntil { viewModel.shortSnackMessage.value != null }
        assertEquals("This licence plate is already registered", viewModel.shortSnackMessage.value)
        assertFalse(calledBack)
        assertEquals(1, plates.value!!.size)
    }
}
