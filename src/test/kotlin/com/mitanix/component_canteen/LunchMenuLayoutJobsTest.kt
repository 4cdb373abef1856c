/*
 * Builds LunchMenuLayout straight inside a bare Robolectric activity and checks two things: how
 * the layout turns a canteen's order link, table-reservation link and phone into its two action
 * buttons, and how it shows menu rows or a zero state. Every test makes a fresh layout through
 * layout(). The canteen tests first fetch the canteen list from the Koin repository and wait for
 * both canteens, the open one first and the closed one second. Clicks are checked through the
 * intents the shadow activity records.
 */
package com.mitanix.component_canteen

import android.app.Activity
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.ui.view.LunchMenuLayout
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The lunch-menu layout (canteen detail and the dashboard's canteen widget): its menu rows and action buttons. */
class LunchMenuLayoutJobsTest : AppJobTest() {
    /**
     * Used only to read the expected button labels, so the assertions follow the string resources
     * rather than fixed text.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Lazy, so one activity is built per test instance and only on first use; the layouts' context
     * wraps it, which lets button clicks start activities that its shadow records.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * The ContextThemeWrapper applies the app theme over the bare activity, so the layout is
     * inflated with the app's styles.
     */
    private fun layout() = LunchMenuLayout(ContextThemeWrapper(activity, R.style.Theme_Swp)).apply {
        // init gets four no-op callbacks and the number 5; none of the callbacks is observed here,
        // since the tests only check rows, zero state and buttons.
        init({}, { _, _ -> }, {}, {}, 5)
    }

    /**
     * The getters look the buttons up on every use, so they read the current state after each
     * update call.
     */
    private val LunchMenuLayout.primary get() = findViewById<Button>(R.id.btnCanteenActionPrimary)
    private val LunchMenuLayout.secondary get() = findViewById<Button>(R.id.btnCanteenActionSecondary)

    /** The canteens from the server: the open one's menu rows and phone button; the closed one's zero state and no buttons. */
    @Test
    fun canteensFromTheServer() {
        val canteens = GlobalContext.get().get<CanteenListRepository>()
        canteens.autoFetch()
        // The destructuring below needs exactly two canteens; waiting on the list size keeps it
        // from reading a list that is still null or partial.
        idleUntil { canteens.list.value?.size == 2 }
        val (open, closed) = canteens.list.value!!

        val view = layout()
        view.updateCanteenActionButtons(open.linkOrders, open.linkTableReservation, open.phone)
        view.updateData(open.todayLunchMenus, 0)
        assertEquals(View.GONE, view.findViewById<View>(R.id.txtZeroState).visibility)
        // The open canteen has two menus for today, so the adapter holds two rows and the zero
        // state is hidden.
        assertEquals(2, view.findViewById<RecyclerView>(R.id.lunchMenuRecyclerView).adapter!!.itemCount)
        // With no order link, the phone takes the primary button, and with no reservation link the
        // secondary button is hidden.
        assertEquals(app.getString(R.string.canteens_action_order_phone), view.primary.text.toString())
        assertEquals(View.GONE, view.secondary.visibility)
        view.primary.performClick()
        // nextStartedActivity takes the oldest recorded intent off the shadow's queue, so each
        // call sees a different start.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // schemeSpecificPart is the URI without its scheme, so this compares the bare number the
        // dial intent carries.
        assertEquals("+420 222 000 333", dial.data.schemeSpecificPart)

        val empty = layout()
        empty.updateCanteenActionButtons(closed.linkOrders, closed.linkTableReservation, closed.phone)
        empty.updateData(closed.todayLunchMenus, 0)
        // The closed canteen has no menus, links or phone, so it shows the zero state and hides
        // both buttons.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.txtZeroState).visibility)
        assertEquals(View.GONE, empty.primary.visibility)
        assertEquals(View.GONE, empty.secondary.visibility)
    }

    /** The day's menus change while shown (one is taken off): the rows show the new menus. */
    @Test
    fun changedMenusReplaceTheShownRows() {
        val canteens = GlobalContext.get().get<CanteenListRepository>()
        canteens.autoFetch()
        idleUntil { canteens.list.value?.size == 2 }
        // Takes the first canteen's first two menus; it needs at least two of them.
        val (first, second) = canteens.list.value!!.first().todayLunchMenus!!
        // Set as the content view so the RecyclerView is attached and laid out; rows only exist as
        // views after layout.
        val view = layout().also { activity.setContentView(it) }
        view.updateData(listOf(first, second), 0)
        // Waits instead of asserting at once, because the rows appear only after the update has
        // been laid out.
        waitFor { view.findText(first.name!!) != null }
        view.updateData(listOf(second), 0)
        waitFor { view.findText(second.name!!) != null }
        // The first menu's row must be gone, so the new list replaces the shown rows rather than
        // adding to them.
        assertEquals(null, view.findText(first.name!!))
    }

    /** The order link outranks the phone and takes the first button; a table reservation always takes the second. */
    @Test
    fun actionButtonPriorities() {
        val view = layout()
        // All three actions are given: the order link wins the primary button over the phone.
        view.updateCanteenActionButtons("https://order.example", "https://table.example", "+420 1")
        assertEquals(app.getString(R.string.canteens_action_order_online), view.primary.text.toString())
        assertEquals(app.getString(R.string.canteens_action_bookTable), view.secondary.text.toString())
        view.secondary.performClick()
        // The secondary click opens the reservation link as the intent's data.
        assertEquals("https://table.example", shadowOf(activity).nextStartedActivity.data.toString())

        // A blank order link and a null phone leave no primary action, so the primary button is
        // hidden while the reservation still fills the secondary one.
        view.updateCanteenActionButtons(" ", "https://table.example", null)
        assertEquals(View.GONE, view.primary.visibility)
        assertEquals(View.VISIBLE, view.secondary.visibility)
    }
}
