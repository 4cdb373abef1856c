/*
 * Checks the canteen list, the canteen detail and the lunch-menu widget against the fake backend,
 * mostly through real fragments started with startApp and found by their text. showsRow climbs
 * from a matched view to its row in the RecyclerView and checks that the row starts within the
 * list's height. Order flag colours are checked by binding the list adapter's view holder outside
 * any screen. The widget test uses Robolectric's AppWidgetManager shadow to host the provider,
 * clicks its views, reads the started service and the recorded broadcasts, and delivers the right
 * arrow's broadcast to a new provider by hand.
 */
package com.mitanix.feature_canteen

import android.appwidget.AppWidgetManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.data.LunchMenuWidgetProvider
import com.mitanix.feature_canteen.ui.adapter.CanteenListAdapter
import com.mitanix.feature_canteen.ui.view.CanteenDetailFragment
import com.mitanix.feature_canteen.ui.view.CanteenListFragment
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The canteen jobs (JOBS.md G 34-35): the canteen list, a canteen's lunch menu, and the lunch-menu home-screen widget. */
class CanteenJobsTest : AppJobTest() {

    /** The row showing [text] is laid out within the list's height (a row as tall as the list pushes the next one out). */
    private fun RecyclerView.showsRow(text: String): Boolean {
        // findText returns null when no view shows the text, so a missing row gives false.
        var row: View = findText(text) ?: return false
        // The loop climbs until the view is a direct child of the list, which is the row itself.
        while (row.parent !== this) row = row.parent as View
        // For a list 800 pixels high, a row whose top is at 800 or more counts as not shown.
        return row.top < height
    }

    // Job 34: the list shows the building's canteens, a tap opens the detail, which lists today's lunch menus.
    @Test
    fun canteenListAndLunchMenu() {
        finishTutorial()
        val activity = startApp()
        // Navigation is started from the dashboard's navigator directly, not by tapping the
        // dashboard's widget.
        koin<DashboardNavigator>().actionFromDashboardToCanteenList() // as the dashboard's canteens widget does
        val list = activity.awaitScreen<CanteenListFragment>().requireView()
        waitFor { list.findText("Lake Canteen") != null }
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.showsRow("Lake Canteen") && rows.showsRow("Night Bistro") }
        assertTrue(rows.showsRow("Canteen") && rows.showsRow("Bistro")) // their categories, as words
        assertTrue(list.backArrowIsLight())
        // The phone-order flag must have a background and light text, with a luminance above 0.5.
        assertTrue(list.findText("Phone order")!!.let { it.background != null && Color.luminance(it.currentTextColor) > 0.5f }) // a flag over the photo
        list.tap("Lake Canteen")

        // listed keeps the list's own Canteen object, so that identity can be compared when the
        // detail loads.
        val listed = koin<CanteenListRepository>().list.value!!.first { it.id == 1301L }
        val detail = activity.awaitScreen<CanteenDetailFragment>().viewModel
        val call = detail.callVisible.watched()
        idleUntil { detail.lunchMenuList.value?.isNotEmpty() == true }
        val view = activity.awaitScreen<CanteenDetailFragment>().requireView()
        assertTrue(view.backArrowIsLight())
        // the server's canteen replaces the list's: the opening hours show their one day once
        waitFor { detail.canteenDetail.value.let { it != null && it !== listed } }
        assertEquals(1, view.findViewById<ViewGroup>(R.id.layoutBusinessHours).childCount)
        val menuRow = view.findText("Goulash with dumplings")!!.parent as View
        // The price must end left of the arrow, so the two never overlap.
        assertTrue(menuRow.findViewById<View>(R.id.txtPrice).right < menuRow.findViewById<View>(R.id.arrow).left)
        assertEquals(listOf("Goulash with dumplings", "Vegetable risotto"), detail.lunchMenuList.value!!.map { it.name })
        assertEquals(true, call.value)
        // tapping a menu opens it, tapping it again closes it
        assertEquals(1L, detail.updateSelectedLunchMenuItem(1L))
        // Toggling the same id a second time returns Long.MIN_VALUE, meaning no menu is selected.
        assertEquals(Long.MIN_VALUE, detail.updateSelectedLunchMenuItem(1L))
        view.tap("Goulash with dumplings") // the row opens onto its annotation
        // The annotation counts as open once its parent has been laid out with a height.
        waitFor { view.findText("Soup included")?.let { (it.parent as View).height > 0 } == true }
    }

    // Job 34: the list's order flag is green for a canteen taking online orders, plain for phone orders.
    @Test
    fun orderFlagColours() {
        val canteens = koin<CanteenListRepository>()
        // The list is fetched through the repository alone, without starting the app.
        canteens.autoFetch()
        idleUntil { canteens.list.value?.size == 2 }
        val lake = canteens.list.value!!.first { it.id == 1301L }
        // A FrameLayout themed with the app's style serves as the parent for inflating the list
        // row.
        val list = FrameLayout(ContextThemeWrapper(context, R.style.Theme_Swp))
        fun colour(drawable: Int) = (context.getDrawable(drawable) as GradientDrawable).color!!.defaultColor
        // Each call builds a fresh view holder, binds the canteen, and reads the solid colour of
        // the flag's background.
        fun flagColour(canteen: Canteen) = CanteenListAdapter().onCreateViewHolder(list, R.layout.canteen_list_item_view)
            .apply { bind(canteen) }.itemView.findViewById<TextView>(R.id.txtAvailableAsset).background
            .let { (it as GradientDrawable).color!!.defaultColor }
        assertEquals(colour(R.drawable.bg_order_flag), flagColour(lake))
        // Giving the same canteen an order link is the only change, so the switch to the green
        // flag comes from linkOrders alone.
        assertEquals(colour(R.drawable.bg_order_green_flag), flagColour(lake.copy(linkOrders = "https://order.example")))
    }

    // Job 34, rule: a canteen without any menu shows an empty menu list rather than another canteen's.
    @Test
    fun canteenWithoutMenus() {
        val detail = screen<CanteenDetailViewModel>(bundleOf("canteenItemId" to 1302L)).resumed()
        detail.canteenDetail.watched()
        idleUntil { detail.lunchMenuList.value != null }
        // The list must be empty rather than null or left over from another canteen.
        assertEquals(emptyList<Any>(), detail.lunchMenuList.value)
    }

    // Job 35: the widget shows the canteen with today's menu first; its arrow moves to the next canteen, a tap opens the detail.
    @Test
    fun lunchMenuWidget() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val id = widgets.createWidget(LunchMenuWidgetProvider::class.java, R.layout.lunch_menu_widget_provider_layout)
        // shown re-reads the hosted view on every call, because each widget update replaces it.
        fun shown() = widgets.getViewFor(id)
        // the loaded canteen's views are applied on the load's thread: its tap, set last, is there too
        idleUntil {
            shown().findViewById<TextView>(R.id.txtWidgetTitle).text?.toString() == "Lake Canteen" &&
                shown().findViewById<View>(R.id.layoutWidget).hasOnClickListeners()
        }
        // On the first canteen only the right arrow is visible.
        assertEquals(View.INVISIBLE, shown().findViewById<View>(R.id.imgCanteenLeftArrow).visibility)
        assertEquals(View.VISIBLE, shown().findViewById<View>(R.id.imgCanteenRightArrow).visibility)

        shown().findViewById<View>(R.id.layoutWidget).performClick()
        val opened = shadowOf(context as android.app.Application).nextStartedService
        // The default of 0 in getLongExtra lets a missing extra fail the check.
        assertEquals(1301L, opened.getLongExtra("canteenItemId", 0L))

        // what a tap on each arrow broadcasts (the provider Robolectric registered from the manifest is taken off, so a tap
        // only sends): the two intents differ as PendingIntent compares them (filterEquals, which ignores extras), so when
        // both are made in one millisecond the right arrow does not get the left one's
        val app = context as android.app.Application
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<LunchMenuWidgetProvider>().forEach(app::unregisterReceiver)
        // sent clicks an arrow and returns the last recorded broadcast, which is the one that
        // click sent.
        fun sent(arrow: Int) = shown().findViewById<View>(arrow).performClick().let { shadowOf(app).broadcastIntents.last() }
        val right = sent(R.id.imgCanteenRightArrow)
        assertFalse(right.filterEquals(sent(R.id.imgCanteenLeftArrow)))
        // the right arrow's broadcast reaches a fresh provider, as the system creates one per broadcast
        LunchMenuWidgetProvider().onReceive(context, right)
        idleUntil { shown().findViewById<TextView>(R.id.txtWidgetTitle).text?.toString() == "Night Bistro" }
        // On the second canteen the arrows swap, so the right arrow is hidden.
        assertEquals(View.VISIBLE, shown().findViewById<View>(R.id.imgCanteenLeftArrow).visibility)
        assertEquals(View.INVISIBLE, shown().findViewById<View>(R.id.imgCanteenRightArrow).visibility)
    }
}
