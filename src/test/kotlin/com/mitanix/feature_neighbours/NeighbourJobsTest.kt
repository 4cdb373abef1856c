package com.mitanix.feature_neighbours

import androidx.core.os.bundleOf
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The neighbour job (JOBS.md F 33): companies by location, and a company's detail with its contacts. */
class NeighbourJobsTest : AppJobTest() {

    // Job 33: an "all" tab comes before the server's locations; the all list shows every company, a tap opens its detail.
    @Test
    fun browseNeighboursAndOpenACompany() {
        val tabs = screen<NeighbourListsViewModel>().resumed().tabs.watched()
        idleUntil { tabs.value?.isNotEmpty() == true }
        assertEquals(-1L, tabs.value!!.first().first)
        assertEquals(listOf("Lakeview Plaza"), tabs.value!!.drop(1).map { it.second })

        val navigation = recordNavigation()
        val all = screen<NeighbourListViewModel>(bundleOf("locationId" to -1L)).resumed()
        idleUntil { all.listRepository.list.value?.size == 2 }
        val acme = all.listRepository.list.value!!.first { it.name == "Acme Offices" }
        all.onItemClick(acme, "all", 0, null)
        idleUntil { navigation.isNotEmpty() }
        assertEquals(600, navigation.last().destinationId)
        assertEquals(1L, navigation.last().arguments?.getLong("companyId"))
    }

    // Job 33: the detail offers call and e-mail only for the contacts the company has.
    @Test
    fun companyDetailShowsItsContacts() {
        val acme = screen<NeighbourDetailViewModel>(bundleOf("companyId" to 1L)).resumed()
        val acmeCall = acme.callVisible.watched()
        val northwind = screen<NeighbourDetailViewModel>(bundleOf("companyId" to 2L)).resumed()
        val northwindCall = northwind.callVisible.watched()
        val northwindMail = northwind.emailVisible.watched()
        idleUntil { acme.companyDetail.value != null && northwind.companyDetail.value != null }
        assertEquals("Acme Offices", acme.companyDetail.value!!.name)
        assertEquals(true, acmeCall.value)
        assertEquals(false, northwindCall.value)
        assertEquals(true, northwindMail.value)
    }
}
