package com.mitanix.feature_dashboard

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.card.MaterialCardView
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter
import com.mitanix.feature_dashboard.ui.view.DashboardFragment
import com.mitanix.feature_dashboard.ui.view.MainboardFragment
import com.mitanix.feature_dashboard.ui.viewmodel.MainboardViewModel
import com.mitanix.feature_metrics.ui.view.MetricsDetailFragment
import com.mitanix.swp.AppJobTest
import com.mitanix.swp.ui.activity.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The widgets a dashboard list shows, in its order; while the skeleton shows, the list has the skeleton's adapter. */
internal fun RecyclerView.shownWidgets(): List<WidgetTypeJson> =
    ((adapter as? WidgetAdapter)?.currentList ?: emptyList()).map { (it.first as Widget).name }

/**
 * Jobs 19, 21, 22, 23: the signed-in user's dashboard with its widgets, the widgets' actions, the
 * poll vote and the public transport departures. A tall screen lets the dashboard lay out its widgets.
 */
@Config(qualifiers = "w411dp-h3000dp")
class WidgetJobsTest : AppJobTest() {

    private lateinit var activity: AppActivity
    private lateinit var board: MainboardFragment

    /** Signs in as [email] (terms accepted, tutorial done), starts the app and waits for its dashboard board. */
    private fun openDashboard(email: String) {
        signInPastOnboarding(email)
        activity = startApp()
        awaitBoard()
    }

    /** Waits for the dashboard and its board's view (made anew when back returns to the dashboard). */
    private fun awaitBoard() {
        val dashboard = activity.awaitScreen<DashboardFragment>()
        waitFor { dashboard.childFragmentManager.fragments.any { it is MainboardFragment && it.view != null } }
        board = dashboard.childFragmentManager.fragments.first { it is MainboardFragment } as MainboardFragment
    }

    private val widgets: RecyclerView get() = board.requireView().findViewById(R.id.recyclerViewDashboard)

    private fun shownWidgets(): List<WidgetTypeJson> = widgets.shownWidgets()

    /** The dashboard row of a widget once its content is there, scrolled into view. */
    private fun widgetRow(type: WidgetTypeJson, hasText: String): View {
        // the board can be loaded again meanwhile, so the widget's position is taken anew each round
        fun row(): View? {
            val index = shownWidgets().indexOf(type).takeIf { it >= 0 } ?: return null
            widgets.scrollToPosition(index)
            return widgets.findViewHolderForAdapterPosition(index)?.itemView?.takeIf { it.findText(hasText) != null }
        }
        waitFor { row() != null }
        return row()!!
    }

    /** The answer's choice mark shows it picked: its centre is drawn, in a colour other than its card's (an open ring leaves it clear). */
    private fun View.answerMarkShows(answer: String): Boolean {
        var card: View = findText(answer)!!
        while (card !is MaterialCardView) card = card.parent as View
        val mark = card.findViewById<ImageView>(R.id.imgAnswerState)
        val bitmap = Bitmap.createBitmap(mark.width, mark.height, Bitmap.Config.ARGB_8888).also { mark.draw(Canvas(it)) }
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        return Color.alpha(centre) > 128 && (centre and 0xFFFFFF) != (card.cardBackgroundColor.defaultColor and 0xFFFFFF)
    }

    private fun destination() = activity.swpNavController().currentDestination?.id

    @Test
    fun dashboardShowsTheServersWidgetsAndRefreshes() {
        openDashboard("petr.svoboda@northwind.example")
        val welcome = activity.shown()!!.requireView().findViewById<TextView>(R.id.txtWelcome)
        waitFor { welcome.text.toString() == "Good morning" }
        // the widgets of the server's dashboard, in its order, each with its own content
        val expected = listOf(WidgetTypeJson.PROFILE, WidgetTypeJson.EVENTS, WidgetTypeJson.POLLS, WidgetTypeJson.RESTAURANTS,
            WidgetTypeJson.RESERVATION_PRODUCTS, WidgetTypeJson.TRANSPORTS, WidgetTypeJson.METRICS)
        waitFor { shownWidgets().containsAll(expected) }
        assertEquals(expected, shownWidgets().filter { it in expected })
        // the first metric's value in its status's colour
        assertEquals(context.getColor(R.color.color_info_green), widgetRow(WidgetTypeJson.METRICS, "612 ppm").findText("612 ppm")!!.currentTextColor)

        // the user votes on another device; pulling to refresh loads the board again, with the poll's results
        val poll = widgetRow(WidgetTypeJson.POLLS, "Which day for the summer party?")
        assertEquals(View.GONE, poll.findViewById<View>(R.id.btnSend).visibility)
        assertEquals(200, apiCall("POST", "polls/2401/vote", accessToken(), """{"answers_id": [2]}"""))
        (board.viewModel as MainboardViewModel).refreshDashboard()
        widgetRow(WidgetTypeJson.POLLS, "100%")
        assertTrue(shownWidgets().containsAll(expected))
    }

    @Test
    fun widgetItemOpensItsDetail() {
        openDashboard("jana.novak@acme.example")
        widgetRow(WidgetTypeJson.EVENTS, "Christmas market").tap("Christmas market")
        waitFor { destination() == 20 }
        assertEquals(1402L, activity.swpNavController().currentBackStackEntry!!.arguments!!.getLong("eventItemId"))
    }

    /**
     * Issue 26: a metric opened from its widget and left with back at once, twice. No shared element pairs
     * (the row has no photo, the detail's texts are still hidden), and the detail's gallery has no image, so
     * its pager is hidden: the change must not fade the whole screen with the default transition, which
     * copied that pager's list, off the window, back into the ViewPager2 ("does not support direct child views").
     */
    @Test
    fun metricOpensItsDetailAndBackReturnsToTheDashboardAgainAndAgain() {
        openDashboard("jana.novak@acme.example")
        repeat(2) {
            widgetRow(WidgetTypeJson.METRICS, "CO\u2082 in the air").tap("CO\u2082 in the air")
            activity.awaitScreen<MetricsDetailFragment>()
            activity.onBackPressedDispatcher.onBackPressed()
            awaitBoard()
        }
        widgetRow(WidgetTypeJson.METRICS, "CO\u2082 in the air")
    }

    /**
     * Issue 44: back from a metric the board's list is made anew; the placeholders of each load show in that list
     * (not in the one left behind, which had its adapter taken off with its view and keeps none).
     */
    @Test
    fun skeletonShowsInTheNewListAfterBack() {
        openDashboard("jana.novak@acme.example")
        val left = widgets
        widgetRow(WidgetTypeJson.METRICS, "CO\u2082 in the air").tap("CO\u2082 in the air")
        activity.awaitScreen<MetricsDetailFragment>()
        activity.onBackPressedDispatcher.onBackPressed()
        awaitBoard()
        val list = widgets
        val vm = board.viewModel as MainboardViewModel
        // what the new list holds each time the skeleton is asked for (the board's observer has run first)
        val whileLoading = mutableListOf<RecyclerView.Adapter<*>?>()
        var current = true
        vm.skeletonStateVisible.observeForever { if (it && !current) whileLoading += list.adapter; current = false }
        vm.refreshDashboard()
        waitFor { whileLoading.isNotEmpty() && vm.skeletonStateVisible.value == false && WidgetTypeJson.METRICS in shownWidgets() }
        assertTrue(whileLoading.none { it is WidgetAdapter })
        assertNull(left.adapter)
    }

    @Test
    fun widgetHeaderOpensItsList() {
        openDashboard("jana.novak@acme.example")
        widgetRow(WidgetTypeJson.EVENTS, "Christmas market").findViewById<TextView>(R.id.txtWidgetHeader).performClick()
        waitFor { activity.swpNavController().currentDestination?.parent?.id == com.mitanix.swp.R.id.navEvent }
    }

    @Test
    fun pollVoteShowsTheResults() {
        openDashboard("jana.novak@acme.example")
        val poll = widgetRow(WidgetTypeJson.POLLS, "Which day for the summer party?")
        val send = poll.findViewById<View>(R.id.btnSend)
        assertEquals(View.GONE, send.visibility)

        // a single-choice poll: the second answer picked clears the first, so Friday alone gets the vote
        poll.tap("Thursday")
        waitFor { send.visibility == View.VISIBLE && poll.answerMarkShows("Thursday") }
        poll.tap("Friday")
        waitFor { poll.answerMarkShows("Friday") && !poll.answerMarkShows("Thursday") }
        send.performClick()
        waitFor { poll.findViewById<View>(R.id.txtSendMessage).visibility == View.VISIBLE }
        assertEquals(View.GONE, send.visibility)
        assertTrue(poll.findText("100%") != null)
        val served = serverGet("polls")["polls"].asJsonArray[0].asJsonObject
        assertTrue(served.toString(), served["is_voted"].asBoolean)
        assertEquals(listOf(false, true), served["answers"].asJsonArray.map { it.asJsonObject["is_voted"].asBoolean })
    }

    @Test
    fun publicTransportListsTheNextDeparturesInOrder() {
        openDashboard("jana.novak@acme.example")
        val transports = widgetRow(WidgetTypeJson.TRANSPORTS, "119")
        val list = transports.findViewById<RecyclerView>(R.id.recyclerViewPublicTransport)
        waitFor { list.childCount >= 2 }
        val lines = list.children.map { it.findViewById<TextView>(R.id.txtTransportNumber).text.toString() }.toList()
        val destinations = list.children.map { it.findViewById<TextView>(R.id.txtDestinationStation).text.toString() }.toList()
        assertEquals(listOf("119", "17"), lines.take(2))
        assertEquals(listOf("Leti\u0161t\u011b", "Centrum"), destinations.take(2))
        // each leaves a few minutes from now
        val timers = list.children.map { it.findViewById<TextView>(R.id.txtDepartureTimer).text.toString() }.toList()
        assertTrue(timers.toString(), timers.take(2).all { Regex("([1-9]|10) min").matches(it) })
    }

    @Test
    fun elevatorsWidgetListsTheFloorsWhenBluetoothLocationAndRegionAreOn() {
        // a device with Bluetooth on and location granted; the region is entered as the repository starts
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        openDashboard("jana.novak@acme.example")
        val elevators = widgetRow(WidgetTypeJson.ELEVATORS, "Parking -2")
        assertEquals(View.GONE, elevators.findViewById<View>(R.id.layoutSettings).visibility)
        val floors = elevators.findViewById<RecyclerView>(R.id.elevatorsRecyclerView)
        // the floors reachable from the selected floor (the lobby)
        assertEquals(listOf("Parking -2", "Parking -1", "1. floor"), floors.children.take(3).map { it.findViewById<TextView>(R.id.txtElevatorName).text.toString() }.toList())
    }

    /** Job 21: the About board's documents widget lists the server's documents; a tap opens the file. */
    @Test
    fun documentsWidgetOpensTheDocument() {
        openDashboard("jana.novak@acme.example")
        // the About tab's board, whose server dashboard holds the documents widget
        activity.findViewById<View>(com.mitanix.swp.R.id.navAbout).performClick()
        waitFor { activity.currentDestinationId() == com.mitanix.swp.R.id.navAbout && activity.shown()?.view != null }
        board = activity.shown() as MainboardFragment
        widgetRow(WidgetTypeJson.ABOUT_DOCUMENTS, "House rules").tap("House rules")
        assertEquals("https://assets.example/docs/house-rules.pdf", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** Jobs 21 and 26: the gallery widget shows the server's photos; a tap on the first opens the viewer on it, a swipe the next. */
    @Test
    fun galleryWidgetOpensTheViewerOnTheTappedPhoto() {
        openDashboard("jana.novak@acme.example")
        // the widget's pager gets the photos once the first one has loaded; it slides on by itself every few seconds
        fun firstPhoto(): View? {
            val index = shownWidgets().indexOf(WidgetTypeJson.GALLERY).takeIf { it >= 0 } ?: return null
            widgets.scrollToPosition(index)
            val pager = widgets.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<ViewPager2>(R.id.viewPager)
                ?.takeIf { it.isShown && it.adapter?.itemCount == 2 && it.currentItem == 0 } ?: return null
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView
        }
        waitFor { firstPhoto() != null }
        firstPhoto()!!.performClick()

        fun viewer() = (board.childFragmentManager.findFragmentByTag("galleryDialog") as? GalleryDialogFragment)?.view
        waitFor { viewer() != null }
        val page = viewer()!!.findViewById<TextView>(R.id.txtPage)
        waitFor { page.text.toString() == "1 / 2" }
        viewer()!!.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor { page.text.toString() == "2 / 2" }
    }
}
