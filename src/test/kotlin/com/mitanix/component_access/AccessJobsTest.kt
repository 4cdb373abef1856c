package com.mitanix.component_access

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.PreferenceKey
import com.mitanix.component_access.data.repository.AvailableCardsRepository
import com.mitanix.component_access.ui.view.AccessCardView
import com.mitanix.component_access.ui.view.LicensePlatePagerAdapter
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel
import com.mitanix.component_access.ui.viewmodel.AccessCardViewModel
import com.mitanix.component_access.ui.viewmodel.ParkingViewModel
import com.mitanix.feature_dashboard.ui.view.ProfileMainboardFragment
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
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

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

    /** The threads of the java.util.Timers now running. */
    private fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()

    /**
     * M 49 (jana, with the card permission): [states] the card goes through in turn (the library is switched off,
     * so the test sets them as it would), on a card view shown in an activity; the view is destroyed and the card
     * state put back to Unknown afterwards.
     */
    private fun cardView(states: (AccessCardView, AccessCardViewModel) -> Unit) {
        signInWithSettings("jana.novak@acme.example")
        val viewModel = koin.get<AccessCardViewModel>()
        val view = AccessCardView(themedContext)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        try {
            states(view, viewModel)
        } finally {
            view.destroyView()
            viewModel.accessCardState.value = CardState.Unknown
        }
    }

    /** M 49: the card's loading animation ends once the card state moves on, its timer with it. */
    @Test
    fun loadingAnimationEndsWithItsLayout() {
        val before = timerThreads()
        cardView { view, viewModel ->
            idleUntil { view.findViewById<View>(R.id.imgProgress) != null }
            val animation = timerThreads() - before
            assertEquals(1, animation.size)
            viewModel.accessCardState.value = CardState.ReadyToGenerate
            idleUntil { animation.none { it.isAlive } }
        }
    }

    /** M 49: a destroyed card view (its screen closed) ends its loading animation and no longer follows the card. */
    @Test
    fun destroyedCardViewNoLongerFollowsTheCard() {
        val before = timerThreads()
        cardView { view, viewModel ->
            idleUntil { view.findViewById<View>(R.id.imgProgress) != null && viewModel.availableCards.value != null }
            val animation = timerThreads() - before
            view.destroyView()
            idleUntil { animation.none { it.isAlive } }
            viewModel.accessCardState.value = CardState.ReadyToGenerate
            idle()
            assertNull(view.findViewById<View>(R.id.requestingMainLayout))
        }
    }

    /** M 49: a phone without NFC, with BLE access on (it needs the location permission), is offered to issue a card. */
    @Test
    fun issueButtonWithoutNfcWhenBleNeedsLocation() = cardView { view, viewModel ->
        appStateRepository.savePreference(PreferenceKey.BLE_MOBILE_ACCESS_ENABLED, true)
        assertFalse(viewModel.isNfcSupported.value!!)
        viewModel.accessCardState.value = CardState.ReadyToGenerate
        val offer = themedContext.getString(R.string.access_card_info_issue_description_bold)
        waitFor { view.findViewById<TextView>(R.id.txtMobileAccessContent)?.text?.startsWith(offer) == true }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btnIssueNow).visibility)
    }

    /**
     * M 49: the card goes from an error state (issued on another device) to generated, then the error list
     * changes, or it leaves the error state before that card was bound: the generated card stays.
     */
    @Test
    fun generatedCardStaysAfterAnErrorState() = cardView { view, viewModel ->
        val otherDevice = themedContext.getString(R.string.access_card_error_other_device)
        viewModel.accessErrorState.value = emptyList()
        viewModel.accessCardState.value = CardState.DifferentDevice
        waitFor { view.findViewById<TextView>(R.id.txtMessage)?.text?.toString() == otherDevice }
        viewModel.accessCardState.value = CardState.Generated(1L)
        viewModel.accessErrorState.value = emptyList()
        waitFor { view.findViewById<View>(R.id.cardCreated)?.isLaidOut == true }
        assertNull(view.findViewById<View>(R.id.txtMessage))

        viewModel.accessCardState.value = CardState.DifferentDevice
        viewModel.accessCardState.value = CardState.Generated(1L)
        waitFor { view.findViewById<View>(R.id.cardCreated)?.isLaidOut == true }
        assertNull(view.findViewById<View>(R.id.txtMessage))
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

    /** The window the user sees on top (a dialog's, else none), once it shows [text]. */
    private fun dialogShowing(text: String): View {
        var root: View? = null
        waitFor { root = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView?.takeIf { it.findText(text) != null }; root != null }
        return root!!
    }

    private fun View.bounds(): Rect = IntArray(2).let { getLocationOnScreen(it); Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** The labelled views, in this order, stand each below the one before, none drawn over another. */
    private fun underEachOther(vararg views: View) = views.map { it.bounds() }.zipWithNext().all { (above, below) -> above.bottom <= below.top }

    private fun View.input(hint: String) = descendants(TextInputLayout::class.java).first { it.hint == hint && it.isShown }

    /** Signed in as jana.novak, from the app's start to its Me tab: the tab's view. */
    private fun openMeTab(): View {
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        dialogShowing("Continue").tap("Continue") // the app-updated dialog
        activity.findViewById<View>(R.id.navMyProfile).performClick()
        return activity.awaitScreen<ProfileMainboardFragment>().requireView()
    }

    /** The user's plates as the server holds them: number to default. */
    private fun storedPlates() = serverGet("parking/license-plates")["license_plates"].asJsonArray
        .associate { it.asJsonObject["license_plate"].asString to it.asJsonObject["default"].asBoolean }

    /**
     * M 51 from the Me tab: the access widget's parking page adds a plate; the card opens the plates screen, which
     * adds another, sets one as the default, edits one and deletes one, each through its labelled button or row on
     * a screen whose views stand under each other.
     */
    @Test
    fun licencePlatesFromTheMeTab() {
        val tab = openMeTab()
        fun cards() = tab.descendants(ViewPager2::class.java).firstOrNull { it.isShown && it.adapter?.itemCount == 2 }
        waitFor { cards()?.apply { currentItem = 1 }?.takeIf { it.scrollState == ViewPager2.SCROLL_STATE_IDLE }?.findText("Add licence plate") != null } // swiped to the parking page

        assertTrue(underEachOther(cards()!!.findText("Parking")!!, cards()!!.findText("No licence plate")!!, cards()!!.findText("Add licence plate")!!))
        cards()!!.tap("Add licence plate")
        var add = dialogShowing("Add licence plate")
        assertTrue(underEachOther(add.findText("Parking")!!, add.findText("Add licence plate")!!, add.input("Licence plate"),
            add.findText(context.getString(R.string.parking_license_plate_restrictions))!!, add.findText("Save")!!, add.findText("Cancel")!!, add.findText("Report issue")!!))
        add.input("Licence plate").editText!!.setText("2AB 3456")
        add.tap("Save")
        idleUntil { storedPlates() == mapOf("2AB3456" to true) }

        waitFor { cards()?.findText("2AB3456") != null }
        assertTrue(underEachOther(cards()!!.findText("Parking")!!, cards()!!.findViewById(R.id.imgBuildingIcon)))
        cards()!!.tap("2AB3456")
        var plates = dialogShowing("Add another licence plate")
        assertTrue(underEachOther(plates.findText("Parking")!!, plates.findText("2AB3456")!!, plates.findText("Add another licence plate")!!, plates.findText("Report issue")!!))
        plates.tap("Add another licence plate")
        add = dialogShowing("Set as active plate")
        add.input("Licence plate").editText!!.setText("1CD7890")
        add.findText("Set as active plate")!!.performClick() // not the active one
        add.tap("Save")
        idleUntil { storedPlates() == mapOf("2AB3456" to true, "1CD7890" to false) }

        // swipes to a plate's page and taps it; the sheet offers its actions
        fun openPlate(number: String): View {
            plates = dialogShowing("Add another licence plate")
            waitFor {
                plates.findViewById<ViewPager2>(R.id.viewPagerLicensePlates).run {
                    val page = (adapter as LicensePlatePagerAdapter).currentList.indexOfFirst { it.licensePlate == number }
                    if (page >= 0) currentItem = page
                    page >= 0 && plates.findText(number) != null
                }
            }
            plates.tap(number)
            return dialogShowing("Edit licence plate")
        }
        openPlate("1CD7890").tap("Set as active plate")
        idleUntil { storedPlates() == mapOf("2AB3456" to false, "1CD7890" to true) }
        // the app has handled the answer (its posted hide of the sheet comes before the list it fetches again), so a
        // tap on the plate is not undone by that hide: the list shows the new active plate first
        waitFor { (plates.findViewById<ViewPager2>(R.id.viewPagerLicensePlates).adapter as LicensePlatePagerAdapter).currentList.firstOrNull()?.run { licensePlate == "1CD7890" && default == true } == true }

        openPlate("1CD7890").tap("Edit licence plate")
        add = dialogShowing(context.getString(R.string.parking_card_car_owner))
        assertEquals("1CD7890", add.input("Licence plate").editText!!.text.toString())
        add.input("Licence plate").editText!!.setText("1CD7891")
        add.tap("Save")
        idleUntil { storedPlates() == mapOf("2AB3456" to false, "1CD7891" to true) }

        openPlate("1CD7891").tap("Delete licence plate")
        dialogShowing("Delete").tap("Delete")
        idleUntil { storedPlates() == mapOf("2AB3456" to true) }
    }

    /**
     * M 49 on the Me tab: the access card's detail and its issuing screen, opened as the widget's pager joins the
     * card's taps to them (with access switched off the card itself stays loading), have a title and their views
     * under each other.
     */
    @Test
    fun accessCardDialogsAreLaidOut() {
        val tab = openMeTab()
        fun card() = tab.descendants(AccessCardView::class.java).firstOrNull { it.onGeneratedCardClicked != null }
        waitFor { card() != null }

        card()!!.onGeneratedCardClicked!!()
        val detail = dialogShowing("More")
        val state = context.getString(R.string.access_card_detail_card_status_ok)
        waitFor { detail.findText(state) != null }
        assertTrue(underEachOther(detail.findText("Access card")!!, detail.findText("Jana Novák")!!, detail.findText(state)!!,
            detail.findText("Retry")!!, detail.findText("More")!!))
        assertTrue(Color.luminance(detail.findText("Jana Novák")!!.currentTextColor) > 0.5f) // light text on the brand-coloured dialog
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }

        card()!!.onIssueCardClicked!!()
        var laidOut = false
        waitFor {
            val issuing = dialogShowing("Access card")
            laidOut = underEachOther(issuing.findText("Access card")!!, issuing.findViewById(R.id.imgDownloadCard))
            issuing.isLaidOut
        }
        assertTrue(laidOut)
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
