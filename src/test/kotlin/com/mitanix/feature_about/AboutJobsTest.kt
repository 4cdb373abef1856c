package com.mitanix.feature_about

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.ABOUT_APP
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.ABOUT_BUILDING
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.CONTACTS
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.DOCUMENTS
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.GALLERY
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.GUIDES
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.LOCATIONS
import com.mitanix.feature_about.ui.view.GuideDetailFragment
import com.mitanix.feature_about.ui.view.GuideListFragment
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import com.mitanix.feature_about.ui.viewmodel.AboutViewModel
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel
import com.mitanix.feature_about.ui.viewmodel.BuildingInfoViewModel
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel
import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs L 45-47: about the building, building info, guides, retailers, amenities map and filter, about the app. */
class AboutJobsTest : AppJobTest() {

    private fun AboutViewModel.loaded(): List<AboutAdapterDataType> {
        adapterData.observeForever { }
        skeletonStateVisible.observeForever { }
        idleUntil { skeletonStateVisible.value == false }
        return adapterData.value!!.map { it.first }
    }

    /** Job 45 (+46 building info): the about screen lists the building's sections and opens the building's info. */
    @Test
    fun aboutListsTheBuildingAndOpensItsInfo() {
        signIn("jana.novak@acme.example")
        val about = screen<AboutViewModel>().resumed()
        assertEquals(listOf(ABOUT_BUILDING, LOCATIONS, GUIDES, GALLERY, CONTACTS, DOCUMENTS, ABOUT_APP), about.loaded())

        about.onClickAboutItem(ABOUT_BUILDING)
        navigated(37) // about -> building info
        val info = screen<BuildingInfoViewModel>()
        info.aboutBuilding.observeForever { }
        info.architectVisible.observeForever { }
        info.buildingInNumbersItems.observeForever { }
        idle()
        assertEquals("Lakeview Plaza", info.aboutBuilding.value!!.name)
        assertEquals(true, info.architectVisible.value)
        assertEquals(listOf("Floors", "Area"), info.buildingInNumbersItems.value!!.map { it.name })
    }

    /** Job 45: guides are only for signed-in, verified users. */
    @Test
    fun guidesAreHiddenWhenNotSignedIn() {
        val about = screen<AboutViewModel>().resumed()
        assertEquals(listOf(ABOUT_BUILDING, LOCATIONS, GALLERY, CONTACTS, DOCUMENTS, ABOUT_APP), about.loaded())
    }

    /** Job 46: the guide list opens a guide's detail with its text and its attachment, which opens in the browser. */
    @Test
    fun guideListOpensTheGuide() {
        signIn("jana.novak@acme.example")
        acceptAgreements(accessToken())
        finishTutorial()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToGuideList() // as the dashboard's guides widget does
        val list = activity.awaitScreen<GuideListFragment>().requireView()
        waitFor { list.findText("Waste sorting") != null }
        list.tap("Waste sorting")

        val detail = activity.awaitScreen<GuideDetailFragment>().requireView()
        val content = detail.findViewById<TextView>(R.id.txtContent)
        waitFor { content.text.isNotEmpty() }
        assertEquals("Waste sorting", detail.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        assertEquals("Bins are on every floor.", content.text.toString().trim())
        val attachments = detail.findViewById<RecyclerView>(R.id.recyclerViewGuideAttachmentList)
        waitFor { attachments.findText("bins.pdf") != null }
        attachments.tap("bins.pdf")
        assertEquals("https://assets.example/guides/bins.pdf", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** Job 46: retailers come first in the list; a retailer's detail shows only the contacts it has. */
    @Test
    fun retailerListOpensTheRetailer() {
        val retailers = screen<RetailerListViewModel>().resumed()
        idleUntil { !retailers.listRepository.list.value.isNullOrEmpty() }
        val first = retailers.listRepository.list.value!!.first()
        assertEquals("Café Lago", first.name)

        retailers.onClickRetailerItem(first, "retailers", 0, null)
        val detail = screen<RetailerDetailViewModel>(navigated(1410).arguments) // retailer list -> detail
        detail.placeCategories.observeForever { }
        detail.callVisible.observeForever { }
        idle()
        assertEquals("Food", detail.placeCategories.value)
        assertEquals(false, detail.callVisible.value)
    }

    /** Job 46: the amenities filter narrows the map's places to the chosen categories; the building stays on the map. */
    @Test
    fun amenitiesFilterNarrowsTheMap() {
        val about = screen<AboutViewModel>().resumed()
        about.loaded()
        about.onClickAboutItem(LOCATIONS)
        navigated(40) // about -> amenities map, whose placeId argument has a default: the fragment gets arguments
        val map = screen<AmenitiesMapViewModel>(bundleOf("placeId" to 0L)).resumed()
        map.placeItemsMediator.observeForever { }

        val filter = screen<AmenitiesFilterViewModel>().resumed()
        filter.filteredItemsCount.observeForever { }
        filter.checkedNoCategories.observeForever { }
        idleUntil { filter.categoryItems.value != null }
        assertEquals(setOf("Food", "Sport"), filter.categoryItems.value!!.map { it.name }.toSet())
        filter.onClickNoCategories()
        idle()
        assertEquals(true, filter.checkedNoCategories.value)
        assertEquals(2, filter.filteredItemsCount.value) // no category chosen: every place

        filter.onFilterCheckedChange(filter.categoryItems.value!!.first { it.name == "Food" }.id, true)
        idle()
        assertEquals(1, filter.filteredItemsCount.value)
        filter.onClickShowSelectedPlaces()
        navigated(1406) // amenities filter -> amenities map
        idleUntil { map.placeItemsMediator.value?.size == 2 }
        assertEquals(listOf("Café Lago", "Lakeview Plaza"), map.placeItemsMediator.value!!.map { it.name })
    }

    /** Job 47: about the app names the developer, opens the terms, and the tenth tap on the version turns developer mode on. */
    @Test
    fun aboutAppOpensTermsAndUnlocksDeveloperMode() {
        koin.get<SettingsRepository>().autoFetch() // as the dashboard does, where the user comes from
        val aboutApp = screen<AboutAppViewModel>()
        aboutApp.developerName.observeForever { }
        idleUntil { aboutApp.developerName.value != null }
        assertEquals("Acme", aboutApp.developerName.value)

        aboutApp.onClickTermsConditions()
        assertFalse(navigated(1407).arguments!!.getBoolean("showActionButtons")) // about app -> terms, read only

        repeat(9) { aboutApp.onClickDeveloperMode() }
        idle()
        assertEquals(R.string.developer_mode_label_oneClickRemains, aboutApp.shortSnackMessageResId.value)
        assertFalse(appState.developerModeOn)
        aboutApp.onClickDeveloperMode()
        idle()
        assertTrue(appState.developerModeOn)
    }
}
