/*
 * Exercises the neighbour lists screen through its real fragments, and the company detail through
 * its view model. The list test opens the screen through the dashboard navigator and reads the tab
 * labels. It then finds each tab's child fragment by its locationId argument and checks that the
 * expected rows are laid out inside the RecyclerView's height, not merely present. The detail test
 * resumes two detail view models side by side and compares which contact actions each one exposes.
 */
package com.mitanix.feature_neighbours

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_neighbours.ui.view.NeighbourListsFragment
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The neighbour job (JOBS.md F 33): companies by location, and a company's detail with its contacts. */
class NeighbourJobsTest : AppJobTest() {

    /** The row showing [text] is laid out within the list's height (a row as tall as the list pushes the next one out). */
    private fun RecyclerView.showsRow(text: String): Boolean {
        // Returns false when no view shows the text; otherwise it climbs from the text view to the
        // RecyclerView's direct child, which is the row. A row whose top is at or below the list's
        // height is attached but out of view.
        var row: View = findText(text) ?: return false
        while (row.parent !== this) row = row.parent as View
        return row.top < height
    }

    // Job 33: an "all" tab comes before the server's locations; the all list shows every company, the building's tab
    // those on its floors; a tap opens a company's detail.
    @Test
    fun browseNeighboursAndOpenACompany() {
        finishTutorial()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToNeighbourLists() // as the dashboard's neighbours widget does
        val lists = activity.awaitScreen<NeighbourListsFragment>()
        fun tabs() = lists.requireView().findViewById<TabLayout?>(R.id.tabLayout) // a skeleton stands in for it until the tabs load
        // The tab layout is looked up on each call because it is absent while the skeleton shows;
        // a tab count above zero means the locations have loaded.
        waitFor { (tabs()?.tabCount ?: 0) > 0 }
        // The first tab carries the localized "all" label, followed by the server's single
        // location.
        assertEquals(listOf(context.getString(R.string.global_label_all), "Lakeview Plaza"), (0 until tabs()!!.tabCount).map { tabs()!!.getTabAt(it)!!.text.toString() })

        // The "all" list's fragment carries locationId -1 and the building's carries 1, so
        // fragments are matched by that argument rather than by position.
        fun all() = lists.childFragmentManager.fragments.firstOrNull { it.arguments?.getLong("locationId") == -1L }?.view
        waitFor { all()?.findText("Acme Offices") != null }
        val list = all()!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Both rows must start within the list's height, which fails if one row grows as tall as
        // the list.
        waitFor { list.showsRow("Acme Offices") && list.showsRow("Northwind Traders") }

        // the building's tab lists the companies on its floors
        tabs()!!.getTabAt(1)!!.view.performClick()
        fun building() = lists.childFragmentManager.fragments.firstOrNull { it.arguments?.getLong("locationId") == 1L }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { building()?.run { showsRow("Acme Offices") && showsRow("Northwind Traders") } == true }
        // Tapping the row must record navigation to destination 600, carrying the tapped company's
        // id 1 as companyId.
        building()!!.tap("Acme Offices")
        assertEquals(1L, navigated(600).arguments?.getLong("companyId"))
    }

    // Job 33: the detail offers call and e-mail only for the contacts the company has.
    @Test
    fun companyDetailShowsItsContacts() {
        // Detail view models for companies 1 and 2 are resumed together, and each visibility
        // LiveData is observed before the wait so that it emits.
        val acme = screen<NeighbourDetailViewModel>(bundleOf("companyId" to 1L)).resumed()
        val acmeCall = acme.callVisible.watched()
        val northwind = screen<NeighbourDetailViewModel>(bundleOf("companyId" to 2L)).resumed()
        val northwindCall = northwind.callVisible.watched()
        val northwindMail = northwind.emailVisible.watched()
        idleUntil { acme.companyDetail.value != null && northwind.companyDetail.value != null }
        assertEquals("Acme Offices", acme.companyDetail.value!!.name)
        assertEquals(true, acmeCall.value)
        // Call shows for company 1 but not for company 2, which still offers e-mail.
        assertEquals(false, northwindCall.value)
        assertEquals(true, northwindMail.value)
    }
}
