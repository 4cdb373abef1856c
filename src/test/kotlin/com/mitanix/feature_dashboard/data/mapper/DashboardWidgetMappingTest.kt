/*
 * Parses a fixed dashboard JSON with a plain Moshi adapter and runs each widget through
 * WidgetMapper.fromJson, dropping the nulls, to check which widgets survive and which layout each
 * one gets. BuildingConfig.appFamily is global state read during mapping, so each test sets it
 * before calling widgets(), because the forum entry maps differently per family.
 */
package com.mitanix.feature_dashboard.data.mapper

import android.app.Application
import com.mitanix.base.domain.AppFamily
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.feature_dashboard.data.json.entity.WidgetLayoutJson
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.data.json.response.GetDashboardResponseJson
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard response's widget list mapped to the widgets the dashboard shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardWidgetMappingTest {

    /**
     * The widget list covers each mapping rule: an unknown type ("teleport"), a layout in mixed
     * case ("Grouped"), a null layout and an unknown layout ("diagonal").
     */
    private val response = """{"dashboard":{"salutation":"Good morning","weather":{"temperature":21,"text":"Sunny","url":""},
        "widgets":[{"name":"events","layout":"horizontal"},{"name":"forum","layout":"Grouped"},
                   {"name":"metrics","layout":"horizontal"},{"name":"teleport","layout":"horizontal"},
                   {"name":"polls","layout":null},{"name":"news","layout":"diagonal"}]}}"""

    /**
     * Rebuilt on every call, so the mapping reads whatever appFamily holds at that moment.
     */
    private fun widgets() = Moshi.Builder().build().adapter(GetDashboardResponseJson::class.java)
        .fromJson(response)!!.dashboard.widgets.mapNotNull(WidgetMapper::fromJson)
        .map { it.name to it.layout }

    @Test
    fun unknownWidgetsAreDroppedAndLayoutsResolved() {
        // The family must be set before widgets() runs, since the mapping of the forum entry
        // depends on it.
        BuildingConfig.appFamily = AppFamily.SWP
        assertEquals(
            listOf(
                WidgetTypeJson.EVENTS to WidgetLayoutJson.HORIZONTAL,
                // outside the SL Green family the forum widget is the community widget
                WidgetTypeJson.COMMUNITY to WidgetLayoutJson.GROUPED,
                // metrics always take the full vertical layout
                WidgetTypeJson.METRICS to WidgetLayoutJson.VERTICAL_FULL,
                WidgetTypeJson.POLLS to null,
                WidgetTypeJson.NEWS to null
            ),
            widgets()
        )
    }

    @Test
    fun slGreenFamilyKeepsTheForumWidget() {
        BuildingConfig.appFamily = AppFamily.SLG
        // Index 1 is the forum entry, because only "teleport", which comes after it, is dropped.
        assertEquals(WidgetTypeJson.FORUM to WidgetLayoutJson.GROUPED, widgets()[1])
    }
}
