package com.mitanix.feature_about

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.ABOUT_APP
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.ABOUT_BUILDING
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.CONTACTS
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.DOCUMENTS
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.GALLERY
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.GUIDES
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType.LOCATIONS
import com.mitanix.feature_about.ui.view.AboutAppFragment
import com.mitanix.feature_about.ui.view.AboutFragment
import com.mitanix.feature_about.ui.view.AmenitiesFilterFragment
import com.mitanix.feature_about.ui.view.AmenitiesMapFragment
import com.mitanix.feature_about.ui.view.BuildingInfoFragment
import com.mitanix.feature_about.ui.view.GuideDetailFragment
import com.mitanix.feature_about.ui.view.GuideListFragment
import com.mitanix.feature_about.ui.view.RetailerDetailFragment
import com.mitanix.feature_about.ui.view.RetailerListFragment
import com.mitanix.feature_about.ui.viewmodel.AboutAppViewModel
import com.mitanix.feature_about.ui.viewmodel.AboutViewModel
import com.mitanix.feature_about.ui.viewmodel.AmenitiesFilterViewModel
import com.mitanix.feature_about.ui.viewmodel.AmenitiesMapViewModel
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

    /** Job 45 (+46 building info): the about screen, opened from the dashboard, shows the building; its tap opens the building's info. */
    @Test
    fun aboutListsTheBuildingAndOpensItsInfo() {
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToAbout() // as the dashboard's about widget does
        val about = activity.awaitScreen<AboutFragment>().requireView()
        // the gallery row shows the building's photos (its pager gets them once the first photo has loaded)
        val list = about.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor {
            val row = (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { list.adapter!!.getItemViewType(it) == R.layout.about_gallery_list_item_view }
            row?.let { list.scrollToPosition(it) }
            row?.let { list.findViewHolderForAdapterPosition(it) }?.itemView?.findViewById<ViewPager2>(R.id.viewPager)?.let { it.isShown && it.adapter?.itemCount == 2 } == true
        }
        list.scrollUntilShown("Lakeview Plaza") { 0 }
        about.tap("Lakeview Plaza")

        val info = activity.awaitScreen<BuildingInfoFragment>().requireView()
        val content = info.findViewById<TextView>(R.id.txtContent)
        waitFor { content.text.isNotEmpty() && info.findText("Area") != null }
        assertEquals("Lakeview Plaza", info.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        assertEquals("An office building by the lake.", content.text.toString().trim())
        assertEquals("Eva Kovářová", info.findViewById<TextView>(R.id.txtArchitectName).text.toString())
        assertTrue(info.findText("Floors") != null)
        assertTrue(info.findText("9") != null) // the floor count, which has no unit
        // the gallery's first photo is laid out, so the building's image can load into it
        val photo = info.findViewById<View>(R.id.imageGallery).findViewById<View>(R.id.imgPhoto)
        assertTrue(photo.isShown && photo.width > 0)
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
        signInPastOnboarding("jana.novak@acme.example")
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
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToRetailerList() // as the dashboard's retailers widget does
        val list = activity.awaitScreen<RetailerListFragment>().requireView()
        waitFor { list.findText("Café Lago") != null }
        assertEquals("Café Lago", list.descendants(TextView::class.java).first { it.id == R.id.txtTitle }.text.toString())
        list.tap("Café Lago")

        val detail = activity.awaitScreen<RetailerDetailFragment>().requireView()
        val type = detail.findViewById<TextView>(R.id.txtType)
        waitFor { type.text.isNotEmpty() }
        assertEquals("Café Lago", detail.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        assertEquals("Food", type.text.toString())
        // the content stands on the screen's background, not on the brand colour the screen paints behind it
        assertEquals(context.getColor(R.color.color_background), (detail.findViewById<View>(R.id.mainContent).background as? ColorDrawable)?.color)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.cardCall).visibility)
        // the list's title flies to the screen's own title, not onto the Web card's label
        assertEquals(null, detail.findViewById<View>(R.id.cardWeb).findViewById<View>(R.id.txtTitle).transitionName)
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

    /** Job 46 (issue 44, find 6): places that load after the map has opened, as About fetches them, still reach the map. */
    @Test
    fun amenitiesMapShowsPlacesThatLoadAfterItOpened() {
        val map = screen<AmenitiesMapViewModel>(bundleOf("placeId" to 0L)).resumed()
        map.placeItemsMediator.observeForever { }
        idle()
        screen<AboutViewModel>().resumed().loaded() // fetches the places
        idleUntil { map.placeItemsMediator.value?.any { it.name == "Café Lago" } == true }
        assertEquals(koin<PlacesRepository>().list.value!!.map { it.name } + "Lakeview Plaza", map.placeItemsMediator.value!!.map { it.name })
    }

    /** Job 46: the map around the building opens from About; its filter button opens the filter, whose choice reaches the map. */
    @Test
    fun amenitiesMapOpensTheFilterWhoseChoiceReachesTheMap() {
        signInPastOnboarding("jana.novak@acme.example")
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToAbout() // as the dashboard's header does
        val about = activity.awaitScreen<AboutFragment>().requireView()
        about.findViewById<RecyclerView>(R.id.recyclerView).scrollUntilShown("Around the building") { 1 }
        about.tap("Around the building")
        val map = activity.awaitScreen<AmenitiesMapFragment>()
        map.requireView().findViewById<View>(R.id.btnFilter).performClick()

        val filter = activity.awaitScreen<AmenitiesFilterFragment>().requireView()
        waitFor { filter.findText("Food") != null }
        assertTrue(filter.titleIsLight() && filter.backArrowIsLight()) // its app bar: title and back arrow, light on the brand colour
        filter.findViewById<View>(R.id.txtClearSelection).performClick()
        filter.findText("Food")!!.performClick()
        waitFor { filter.findText("Show 1 place") != null }
        filter.tap("Show 1 place")
        waitFor { (activity.shown() as? AmenitiesMapFragment)?.takeIf { it != map }?.view != null }
        val places = (activity.shown() as AmenitiesMapFragment).viewModel.placeItemsMediator
        waitFor { places.value?.map { it.name } == listOf("Café Lago", "Lakeview Plaza") }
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

    /** Job 47 through the screens: the about screen's "About the app" row opens it, where ten taps on the version turn developer mode on. */
    @Test
    fun aboutAppOpensFromItsRowAndUnlocksDeveloperMode() {
        finishTutorial()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToAbout() // as the dashboard's about widget does
        val about = activity.awaitScreen<AboutFragment>().requireView()
        val label = context.getString(R.string.about_app_label_about)
        about.findViewById<RecyclerView>(R.id.recyclerView).scrollUntilShown(label) { it - 1 } // the last row
        assertTrue(about.titleIsLight()) // light on the brand colour, as the list screens' titles
        about.tap(label)

        val aboutApp = activity.awaitScreen<AboutAppFragment>().requireView()
        val version = aboutApp.findViewById<TextView>(R.id.txtVersion)
        waitFor { version.isShown && version.text.isNotEmpty() }
        assertTrue(aboutApp.titleIsLight())
        repeat(10) { version.performClick() }
        waitFor { appState.developerModeOn }
    }
}
