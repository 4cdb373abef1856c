package com.mitanix.feature_event

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mitanix.component_event.data.json.entity.EventJson
import com.mitanix.component_event.data.mapper.EventMapper
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.component_event.domain.entity.EventSourceType
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_event.ui.view.EventListsFragment
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel
import com.mitanix.feature_event.ui.viewmodel.EventListViewModel
import com.mitanix.feature_event.ui.viewmodel.EventListsViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The event jobs (JOBS.md E 31-32): the event tabs and lists, and an event's detail. */
class EventJobsTest : AppJobTest() {

    private fun list(type: EventListType) =
        screen<EventListViewModel>(bundleOf("eventListType" to type.name)).resumed()

    /** The row showing [text] is laid out within the list's height (a row as tall as the list pushes the next one out). */
    private fun RecyclerView.showsRow(text: String): Boolean {
        var row: View = findText(text) ?: return false
        while (row.parent !== this) row = row.parent as View
        return row.top < height
    }

    // Job 31: signed out there are no company/building tabs; the "all" list shows the events (each on its own row), a tap opens its detail.
    @Test
    fun browseEventsSignedOut() {
        finishTutorial()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToEventList() // as the dashboard's events widget does
        val lists = activity.awaitScreen<EventListsFragment>()
        val tabs = lists.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount > 0 }
        assertEquals(listOf("All", "Today", "This week"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        fun all() = lists.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("eventListType") == "EVENT_ALL" }?.view
        waitFor { all()?.findText("Yoga on the roof") != null }
        val list = all()!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.showsRow("Yoga on the roof") && list.showsRow("Christmas market") }
        all()!!.tap("Yoga on the roof")
        assertEquals(1401L, navigated(1000).arguments?.getLong("eventItemId"))
    }

    // Job 31, rule: signed in, the company and building tabs appear and each asks the server for its own scope.
    @Test
    fun companyAndBuildingTabsWhenSignedIn() {
        signIn()
        val tabs = screen<EventListsViewModel>().getEventListTypes().watched()
        idleUntil { tabs.value?.contains(EventListType.MY_COMPANY) == true }
        assertEquals(EventListType.MY_BUILDING, tabs.value!!.last())

        val company = list(EventListType.MY_COMPANY)
        val building = list(EventListType.MY_BUILDING)
        idleUntil { company.listRepository.list.value != null && building.listRepository.list.value != null }
        assertEquals(listOf("Acme breakfast"), company.listRepository.list.value!!.map { it.name })
        assertEquals(listOf("Yoga on the roof", "Christmas market"), building.listRepository.list.value!!.map { it.name })
    }

    // Job 31, rule (issue 44, find 8): an event whose source is missing or unknown to the app is read as an internal one, not a failed list.
    @Test
    fun eventWithoutAKnownSourceIsReadAsInternal() {
        fun source(source: String?) = EventMapper.fromJson(EventJson(1501, "Talk", null, null, null, null, null, null, null, null, null, null, source = source)).source
        assertEquals(EventSourceType.FACEBOOK, source("facebook"))
        assertEquals(EventSourceType.INTERNAL, source(null))
        assertEquals(EventSourceType.INTERNAL, source("meetup"))
    }

    // Job 32: the detail loads the event; with no phone, web or map the contact buttons stay hidden.
    @Test
    fun eventDetail() {
        val vm = screen<EventDetailViewModel>(bundleOf("eventItemId" to 1402L)).resumed()
        val call = vm.callVisible.watched()
        val map = vm.mapVisible.watched()
        idleUntil { vm.event.value?.name == "Christmas market" }
        assertEquals("Lobby", vm.event.value?.placeName)
        assertEquals(false, call.value)
        assertEquals(false, map.value)
    }
}
