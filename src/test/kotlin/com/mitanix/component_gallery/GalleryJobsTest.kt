/*
 * Signs in, starts the app, opens the report form through ActivityNavigator and hands it three
 * temporary photo files through the form's image callback, as a camera capture would. Tapping the
 * second photo opens a bottom-sheet dialog. Its "show image" action adds a GalleryDialogFragment
 * to the form's child fragment manager under the tag "galleryDialog". The test then checks the
 * one-based page label and the pager position, moves the pager, and closes the gallery through the
 * toolbar's navigation button.
 */
package com.mitanix.component_gallery

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.feature_report.ui.view.CreateReportFragment
import com.mitanix.swp.AppJobTest
import com.mitanix.swp.ui.nav.ActivityNavigator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.mitanix.swp.SwpTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 26: the gallery viewer, opened on a photo of the report form (its "show image" action). */
@RunWith(SwpTestRunner::class)
class GalleryJobsTest : AppJobTest() {

    @Test
    fun galleryOpensOnTheTappedPhotoAndFollowsSwipes() {
        signIn("jana.novak@acme.example")
        val activity = startApp()
        koin<ActivityNavigator>().actionFromActivityToFacilityReport()
        val form = activity.awaitScreen<CreateReportFragment>()
        repeat(3) { i ->
            val photo = File.createTempFile("photo$i", ".jpg").apply { writeBytes(byteArrayOf(i.toByte())); deleteOnExit() }
            form.takenImageCallback!!.invoke(Uri.fromFile(photo))
        }
        val photos = form.requireView().findViewById<RecyclerView>(com.mitanix.feature_report.R.id.recyclerView)
        // The form shows one row per photo, so three children means every callback was taken.
        waitFor { photos.childCount == 3 }

        // tap the second photo, then "show image" in its bottom sheet
        photos.getChildAt(1).findViewById<View>(com.mitanix.feature_report.R.id.cardView).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.mitanix.feature_report.R.id.txtShowImage).performClick()
        // Waits for the fragment's view as well as the fragment, since the page label and pager
        // are read from that view.
        waitFor { (form.childFragmentManager.findFragmentByTag("galleryDialog") as? GalleryDialogFragment)?.view != null }
        val gallery = form.childFragmentManager.findFragmentByTag("galleryDialog") as GalleryDialogFragment
        val page = gallery.requireView().findViewById<TextView>(R.id.txtPage)
        val pager = gallery.requireView().findViewById<ViewPager2>(R.id.viewPager)
        waitFor { page.text.isNotEmpty() }
        // The pager is zero-based and the label one-based: index 1 of three photos reads "2 / 3".
        assertEquals("2 / 3", page.text.toString())
        assertEquals(1, pager.currentItem)

        // swipe on to the last photo
        pager.currentItem = 2
        waitFor { page.text.toString() == "3 / 3" }

        // Takes the toolbar's first ImageButton child as its navigation button; closing removes
        // the fragment, so its tag no longer resolves.
        gallery.requireView().findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().first().performClick()
        waitFor { form.childFragmentManager.findFragmentByTag("galleryDialog") == null }
    }
}
