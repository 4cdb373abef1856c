/*
 * Opens the content block detail through DashboardNavigator after startApp, as the dashboard's
 * widget would. It waits for the block's content to arrive from the server, then checks the header
 * title, type, subtitle and body. The contact cards stay hidden because the block names no contact
 * details.
 */
package com.mitanix.feature_dashboard

import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_dashboard.ui.view.ContentBlockDetailFragment
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.mitanix.swp.SwpTestRunner

/** Job 24: the content block detail, opened as the dashboard's content block widget opens it. */
@RunWith(SwpTestRunner::class)
class ContentBlockJobsTest : AppJobTest() {

    @Test
    fun contentBlockDetailShowsTheBlockFromTheServer() {
        val activity = startApp()
        // as the content block widget passes it: the block, its list and position
        koin<DashboardNavigator>().actionFromDashboardToContentBlockDetail(DashboardType.MAINBOARD, 1701L, listName = null, position = 0)
        val detail = activity.awaitScreen<ContentBlockDetailFragment>()
        val view = detail.requireView()
        val content = view.findViewById<TextView>(R.id.txtContent)
        // The content text fills only once the block has loaded, so the other fields are read
        // after it.
        waitFor { content.text.isNotEmpty() }

        assertEquals("Bike room", view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        assertEquals("Services", view.findViewById<TextView>(R.id.txtType).text.toString())
        assertEquals("Where to leave your bike", view.findViewById<TextView>(R.id.txtSubtitle).text.toString())
        // The body is trimmed before comparison, so surrounding whitespace from rendering does not
        // matter.
        assertEquals("The bike room is in the garage, level -1.", content.text.toString().trim())
        // the block names no phone, web, e-mail or Facebook: their cards stay hidden
        for (card in listOf(R.id.cardCall, R.id.cardWeb, R.id.cardEmail, R.id.cardFacebook)) {
            assertEquals(View.GONE, view.findViewById<View>(card).visibility)
        }
    }
}
