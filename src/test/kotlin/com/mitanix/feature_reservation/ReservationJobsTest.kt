package com.mitanix.feature_reservation

import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_profile.ui.view.MyReservationListFragment
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter
import com.mitanix.feature_reservation.ui.view.AdditionalInfoFragment
import com.mitanix.feature_reservation.ui.view.EditReservationFragment
import com.mitanix.feature_reservation.ui.view.ProductDetailFragment
import com.mitanix.feature_reservation.ui.view.ProductListFragment
import com.mitanix.feature_reservation.ui.viewmodel.AdditionalInfoViewModel
import com.mitanix.feature_reservation.ui.viewmodel.EditReservationViewModel
import com.mitanix.feature_reservation.ui.viewmodel.ProductDetailViewModel
import com.mitanix.swp.AppJobTest
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The reservation jobs (JOBS.md H 36-37): browse the bookable products, pick frames, give the
 * additional information a product asks for, book; then edit and delete a booking from my reservations.
 */
class ReservationJobsTest : AppJobTest() {

    /** Waits for the product and the frames of its first day, then takes the next free frame as the screen's button does. */
    private fun pickFreeFrame(vm: ProductDetailViewModel) {
        idleUntil { vm.productDetail.value != null && vm.getSelectedDate().value != null && vm.getFetching().value == false }
        if (vm.getSelectedFrames().value.isNullOrEmpty()) vm.selectNextAvailableFrame()
        idleUntil { !vm.getSelectedFrames().value.isNullOrEmpty() }
    }

    private fun productDetail(arguments: android.os.Bundle?) = screen<ProductDetailViewModel>(arguments).resumed().apply {
        productDetail.watched()
        adapterReservationFrames.watched()
    }

    private fun apiTime(text: String) = ZonedDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toInstant().toEpochMilli()

    /** The row showing [text] is laid out within the list's height (a row as tall as the list pushes the next one out). */
    private fun RecyclerView.showsRow(text: String): Boolean {
        var row: View = findText(text) ?: return false
        while (row.parent !== this) row = row.parent as View
        return row.top < height
    }

    /** How many rows the list lays out on screen within its height. */
    private fun RecyclerView.rowsLaidOut() = (0 until childCount).count { getChildAt(it).let { row -> row.isShown && row.top < height } }

    private fun myReservations() = serverGet("users/me/reservations").getAsJsonArray("reservations").map { it.asJsonObject }

    // Job 36: from the product list (a row per product) to the detail (a row per frame), the first free frame is booked and the success screen gets the reservation.
    @Test
    fun bookAMeetingRoom() {
        signInPastOnboarding()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToProductList() // as the dashboard's reservations widget does
        val list = activity.awaitScreen<ProductListFragment>().requireView()
        waitFor { list.findText("Meeting room Lake") != null }
        val products = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { products.showsRow("Meeting room Lake") && products.showsRow("Car charger") }
        assertEquals("Reservations", list.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        assertTrue(list.paintsToolbarTitle())
        list.tap("Meeting room Lake")

        val detailScreen = activity.awaitScreen<ProductDetailFragment>()
        val detail = detailScreen.viewModel
        pickFreeFrame(detail)
        val frames = detailScreen.requireView().findViewById<RecyclerView>(R.id.recyclerFrames)
        waitFor { frames.rowsLaidOut() >= 2 }
        detail.onCreateEditReservationClicked()
        assertNotNull(navigated(1304).arguments?.getString("reservationItem"))
        val frame = detail.getStartEndFromSelectedDateFrames()!!.first.millis
        assertTrue(myReservations().any {
            it.getAsJsonObject("reservations_product").get("id").asLong == 2501L && apiTime(it.get("date_from").asString) == frame
        })
    }

    // Job 36, the day's frames: one another user booked names who booked it, the one the building blocked says so, and the charger's shows how many are left.
    @Test
    fun framesShowWhoBookedThemAndWhatIsLeft() {
        val at = ZonedDateTime.of(LocalDate.now().plusDays(2), LocalTime.of(10, 0), ZoneId.of("Europe/Prague"))
        val format = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val jana = serverSignIn("jana.novak@acme.example").accessToken
        for ((product, hours) in listOf(2501 to 1L, 2502 to 2L)) assertEquals(200, apiCall("POST", "reservations", jana,
            """{"reservations_product_id":$product,"date_from":"${format.format(at)}","date_to":"${format.format(at.plusHours(hours))}","additional_info_text":"1AB 2345"}"""))
        signInPastOnboarding("petr.svoboda@northwind.example")
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToProductList()

        /** The product's frames two days on, as the date's forward arrow shows them, tapped twice. */
        fun framesInTwoDays(product: String): RecyclerView {
            val list = activity.awaitScreen<ProductListFragment>().requireView()
            waitFor { list.findText(product) != null }
            list.tap(product)
            val detail = activity.awaitScreen<ProductDetailFragment>()
            val vm = detail.viewModel
            for (ahead in 1L..2L) {
                idleUntil { vm.productDetail.value != null && vm.getFetching().value == false }
                detail.requireView().findViewById<View>(R.id.imgDateFromRightArrow).performClick()
                idleUntil { vm.adapterReservationFrames.value?.firstOrNull()?.reservationFrame?.from?.dayOfMonth == LocalDate.now().plusDays(ahead).dayOfMonth }
            }
            return detail.requireView().findViewById(R.id.recyclerFrames)
        }

        val room = framesInTwoDays("Meeting room Lake") // 8:00 to 18:00 in hours
        room.scrollUntilShown("Booked by Jana Nov\u00e1k") { 2 }
        room.scrollUntilShown(context.getString(R.string.reservation_frame_label_blocked)) { 4 }
        activity.onBackPressedDispatcher.onBackPressed()
        val list = activity.awaitScreen<ProductListFragment>().requireView()
        waitFor { list.findText("Available: 2") != null } // the charger's count
        framesInTwoDays("Car charger").scrollUntilShown("Available: 1 / 2") { 2 } // 6:00 to 22:00 in two hours
    }

    // Job 36 (issue 44, find 16): the product the detail shows, with its next free frame, goes through a Bundle as the Serializable it is.
    @Test
    fun productWithItsNextFrameGoesThroughABundle() {
        signIn()
        val detail = productDetail(bundleOf("productReservationItemId" to 2501L))
        idleUntil { detail.productDetail.value?.nextAvailableFrame != null }
        val product = detail.productDetail.value!!
        val parcel = Parcel.obtain()
        bundleOf("product" to product).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(product, parcel.readBundle(javaClass.classLoader)!!.getSerializable("product"))
        parcel.recycle()
    }

    // Job 36, error: a frame someone else booked meanwhile is refused, and the user sees the server's reason.
    @Test
    fun frameTakenMeanwhileIsRefused() {
        signIn()
        val navigation = recordNavigation()
        val detail = productDetail(bundleOf("productReservationItemId" to 2501L))
        pickFreeFrame(detail)
        val (start, end) = detail.getStartEndFromSelectedDateFrames()!!
        serverPost("reservations", """{"reservations_product_id":2501,"date_from":"$start","date_to":"$end"}""")
        detail.onCreateEditReservationClicked()
        idleUntil { detail.shortSnackMessage.value != null }
        assertEquals("This time is no longer free", detail.shortSnackMessage.value)
        assertFalse(navigation.any { it.destinationId == 1304 })
    }

    // Job 36, rule: a product that asks a question sends the user to the additional info; a blank answer is refused, an answer books.
    @Test
    fun additionalInfoIsRequiredForTheCharger() {
        signIn()
        val navigation = recordNavigation()
        val detail = productDetail(bundleOf("productReservationItemId" to 2502L))
        pickFreeFrame(detail)
        detail.onCreateEditReservationClicked()
        idleUntil { navigation.any { it.destinationId == 1305 } }

        val info = screen<AdditionalInfoViewModel>(navigation.last().arguments).resumed()
        info.productDetail.watched()
        var refused = false
        info.errorEvent.observeForever { if (it != null) refused = true }
        idleUntil { info.productDetail.value?.id == 2502L }
        info.onAdditionalInfoTextChanged("  ", 0, 0, 2)
        idleUntil { info.additionalInfo.value == "  " }
        info.onCreateEditReservationClicked()
        idleUntil { refused }

        info.onAdditionalInfoTextChanged("1AB 2345", 0, 0, 8)
        idleUntil { info.additionalInfo.value == "1AB 2345" }
        info.onCreateEditReservationClicked()
        idleUntil { navigation.any { it.destinationId == 1306 } }
        assertTrue(myReservations().any { it.getAsJsonObject("reservations_product").get("id").asLong == 2502L })
    }

    // Job 36, on the screens: the charger's question is answered on the additional-info screen, whose button books it.
    // Back from there the detail is made anew (issue 44): the next day's frames show their placeholders in its new list.
    @Test
    fun additionalInfoScreenBooksWithItsButton() {
        signInPastOnboarding()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToProductList() // as the dashboard's reservations widget does
        val list = activity.awaitScreen<ProductListFragment>().requireView()
        waitFor { list.findText("Car charger") != null }
        list.tap("Car charger")
        val detail = activity.awaitScreen<ProductDetailFragment>()
        pickFreeFrame(detail.viewModel)
        val book = context.getString(R.string.reservation_button_makeReservation)
        waitFor { detail.requireView().findText(book) != null }
        detail.requireView().tap(book)
        activity.awaitScreen<AdditionalInfoFragment>()

        activity.onBackPressedDispatcher.onBackPressed()
        assertSame(detail, activity.awaitScreen<ProductDetailFragment>())
        val frames = detail.requireView().findViewById<RecyclerView>(R.id.recyclerFrames)
        val fetching = detail.viewModel.getFetching()
        waitFor { fetching.value != true }
        // what the new list holds each time a day's frames are fetched (the screen's observer has run first)
        val whileLoading = mutableListOf<RecyclerView.Adapter<*>?>()
        var current = true
        fetching.observeForever { if (it == true && !current) whileLoading += frames.adapter; current = false }
        detail.requireView().findViewById<View>(R.id.imgDateFromRightArrow).performClick()
        waitFor { whileLoading.isNotEmpty() && fetching.value == false }
        assertTrue(whileLoading.none { it is ReservationFramesAdapter })
        pickFreeFrame(detail.viewModel)
        waitFor { frames.adapter is ReservationFramesAdapter && detail.requireView().findText(book) != null }
        detail.requireView().tap(book)

        val info = activity.awaitScreen<AdditionalInfoFragment>().requireView()
        waitFor { info.findViewById<TextView>(R.id.txtAdditionalInfoQuestion).text.toString().trim() == "Licence plate?" }
        info.findViewById<EditText>(R.id.inputAdditionalInfo).setText("1AB 2345")
        idle() // the typed answer reaches the screen's state
        info.tap(book)
        navigated(1306)
        assertTrue(myReservations().any { it.getAsJsonObject("reservations_product").get("id").asLong == 2502L })
    }

    // Job 37, none yet: my reservations says the user has none, and its button opens the product list. Back from
    // there the list is made anew (issue 44): a pull to refresh shows its placeholders in that list.
    @Test
    fun myReservationsSayWhenThereAreNone() {
        signInPastOnboarding("petr.svoboda@northwind.example") // no test of this class books for him
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToMyReservations()
        val mine = activity.awaitScreen<MyReservationListFragment>()
        waitFor { mine.requireView().findText(context.getString(com.mitanix.feature_profile.R.string.reservations_label_empty)) != null }
        mine.requireView().tap(context.getString(com.mitanix.feature_profile.R.string.reservations_action_create))
        activity.awaitScreen<ProductListFragment>()

        activity.onBackPressedDispatcher.onBackPressed()
        assertSame(mine, activity.awaitScreen<MyReservationListFragment>())
        val list = mine.requireView().findViewById<RecyclerView>(com.mitanix.feature_profile.R.id.recyclerView)
        val repository = mine.viewModel.listRepository
        waitFor { repository.fetching.value != true } // a load the return started has ended
        // what the new list holds each time the first load's skeleton is asked for (the screen's observer has run first)
        val whileLoading = mutableListOf<RecyclerView.Adapter<*>?>()
        var current = true
        repository.fetchingFirstTime.observeForever { if (it && !current) whileLoading += list.adapter; current = false }
        mine.viewModel.pullToRefresh()
        waitFor { whileLoading.isNotEmpty() && repository.fetching.value == false }
        assertTrue(whileLoading.none { it === mine.listAdapter })
        assertSame(mine.listAdapter, list.adapter)
    }

    // Job 37: my reservations shows the booking; "edit" reopens the product with its frame, one more frame lengthens it; then delete.
    @Test
    fun editAndDeleteMyReservation() {
        signInPastOnboarding()
        val zone = ZoneId.of("Europe/Prague")
        val from = ZonedDateTime.now(zone).plusDays(1).with(LocalTime.of(10, 0))
        val format = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val id = serverPost("reservations", """{"reservations_product_id":2501,"date_from":"${format.format(from)}","date_to":"${format.format(from.plusHours(1))}"}""")
            .getAsJsonObject("reservation").get("id").asLong

        val activity = startApp()
        /** My reservations, as the dashboard's reservations widget opens it, and the booking's edit screen, as a tap on its row opens it. */
        fun editFromMyReservations(): EditReservationViewModel {
            koin<DashboardNavigator>().actionFromDashboardToMyReservations()
            val mine = activity.awaitScreen<MyReservationListFragment>().requireView()
            waitFor { mine.findText("Meeting room Lake") != null }
            assertTrue(mine.paintsToolbarTitle())
            mine.tap("Meeting room Lake")
            return activity.awaitScreen<EditReservationFragment>().viewModel
        }

        editFromMyReservations().onEditReservationClicked()
        val detail = activity.awaitScreen<ProductDetailFragment>().viewModel
        assertTrue(detail.isEditMode)
        idleUntil { detail.adapterReservationFrames.value?.any { it.reservationFrame.from.millis == from.plusHours(1).toInstant().toEpochMilli() } == true }
        detail.onReservationFrameClicked(detail.adapterReservationFrames.value!!.first { it.reservationFrame.from.millis == from.plusHours(1).toInstant().toEpochMilli() })
        idleUntil { detail.getSelectedFrames().value?.size == 2 }
        detail.onCreateEditReservationClicked()
        assertEquals(true, navigated(1304).arguments?.getBoolean("reservationEdit"))
        val moved = myReservations().single { it.get("id").asLong == id }
        assertEquals(from.plusHours(2).toInstant().toEpochMilli(), apiTime(moved.get("date_to").asString))

        editFromMyReservations().onDeleteReservationClicked()
        navigated(1310)
        assertFalse(myReservations().any { it.get("id").asLong == id })
    }
}
