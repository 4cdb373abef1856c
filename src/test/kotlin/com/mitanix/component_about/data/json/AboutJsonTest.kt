/*
 * Parses an about-building payload with Moshi's AboutJson adapter and writes it back. It checks
 * that unknown keys are skipped, that nulls and empty lists survive, and that the round trip gives
 * an equal object.
 */
package com.mitanix.component_about.data.json

import android.app.Application
import com.mitanix.component_about.data.json.entity.AboutJson
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The about-building payload read through the checked-in generated Moshi adapters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutJsonTest {

    private val adapter = Moshi.Builder().build().adapter(AboutJson::class.java)

    @Test
    fun readsNestedFactsAndSkipsUnknownKeys() {
        // The "unknown" object has no AboutJson field and must be skipped rather than fail the
        // parse.
        val about = adapter.fromJson(
            """{"about_building":null,"unknown":{"x":1},
               "facts":[{"name":"Floors","unit":"","value":"12","icon":null}],
               "gallery":[]}"""
        )!!
        assertNull(about.about_building)
        assertEquals("12", about.facts!!.single().value)
        assertEquals("Floors", about.facts!!.single().name)
        assertEquals(0, about.gallery!!.size)
        // Writing and then reading again must give an object equal to the first one.
        assertEquals(about, adapter.fromJson(adapter.toJson(about)))
    }
}
