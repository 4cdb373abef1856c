/*
 * Reads a metrics JSON payload with a Moshi adapter and maps each item through
 * MetricsListMapper.fromJson, checking how the status and type strings become enum values. The
 * Robolectric config uses a plain Application, so the app's own startup does not run for this
 * test.
 */
package com.mitanix.component_metrics.data.mapper

import android.app.Application
import com.mitanix.component_metrics.data.json.response.GetMetricsListResponseJson
import com.mitanix.component_metrics.domain.entity.MetricsStatus
import com.mitanix.component_metrics.domain.entity.MetricsType
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The metrics widget payload read and mapped into entities with the status and type enums. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetricsListMapperTest {

    /**
     * Built with no extra adapters or factories added.
     */
    private val adapter = Moshi.Builder().build().adapter(GetMetricsListResponseJson::class.java)

    @Test
    fun matchesStatusAndTypeIgnoringCaseAndFallsBackToEmptyType() {
        // The three items cover a lowercase status with a mixed-case type, an uppercase status
        // with a lowercase type, and an unknown status with null type, value and description.
        val items = adapter.fromJson(
            """{"metrics":[
                 {"id":1,"name":"CO2","value":"620","status":"red","description":"ppm","type":"Number_With_Status"},
                 {"id":2,"name":"Desks","value":"12","status":"GREEN","description":null,"type":"number_only"},
                 {"id":3,"name":"Noise","value":null,"status":"purple","description":null,"type":null}]}"""
        )!!.metrics.map(MetricsListMapper::fromJson)

        // "red" gives RED and "Number_With_Status" gives NUMBER_WITH_STATUS, so both enums are
        // matched without regard to case.
        assertEquals(MetricsStatus.RED, items[0].status)
        assertEquals(MetricsType.NUMBER_WITH_STATUS, items[0].type)
        assertEquals(MetricsStatus.GREEN, items[1].status)
        assertEquals(MetricsType.NUMBER_ONLY, items[1].type)
        // An unknown status stays null; a missing type becomes EMPTY (the widget shows "-").
        assertNull(items[2].status)
        assertEquals(MetricsType.EMPTY, items[2].type)
    }
}
