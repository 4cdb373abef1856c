/*
 * Starts the app and opens the metrics detail for a fixed metric id, the way the dashboard's
 * navigator does. It waits until the content text has been filled in from the server, then reads
 * the toolbar title, type, subtitle and content in one pass. Finally it checks that both link
 * actions are hidden, since the metric has neither link.
 */
package com.mitanix.feature_metrics

import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_metrics.ui.view.MetricsDetailFragment
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.mitanix.swp.SwpTestRunner

/** Job 25: the metrics detail, opened as the dashboard's metrics widget opens it. */
@RunWith(SwpTestRunner::class)
class MetricsJobsTest : AppJobTest() {

    @Test
    fun metricsDetailShowsTheMetricFromTheServer() {
        val activity = startApp()
        // as the metrics widget passes it: the metric, its list and position
        koin<DashboardNavigator>().actionFromDashboardToMetricsDetail(1501L, listName = null, position = 0)
        val detail = activity.awaitScreen<MetricsDetailFragment>()
        val view = detail.requireView()
        val content = view.findViewById<TextView>(R.id.txtContent)
        // The content text is the only field waited for; the other fields are read right after it,
        // so they are expected to come from the same load.
        waitFor { content.text.isNotEmpty() }

        assertEquals("CO\u2082 in the air", view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title.toString())
        assertEquals("Air quality", view.findViewById<TextView>(R.id.txtType).text.toString())
        assertEquals("Good", view.findViewById<TextView>(R.id.txtSubtitle).text.toString())
        // The content is compared after trimming, so only surrounding whitespace may differ.
        assertEquals("Fresh air is let in when CO\u2082 rises.", content.text.toString().trim())
        // no web address and no Google Play link: neither action shows
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnWeb).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.imgGooglePlay).visibility)
    }
}
