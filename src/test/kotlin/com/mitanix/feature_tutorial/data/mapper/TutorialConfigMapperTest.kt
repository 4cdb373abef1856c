/*
 * Runs the tutorial config mapper on entries that Moshi parses into TutorialConfigJson, and checks
 * how an entry's name becomes a TutorialFeature and how its enabled flag is read. Robolectric runs
 * with a plain Application, so the app's own start-up stays out of these tests.
 */
package com.mitanix.feature_tutorial.data.mapper

import android.app.Application
import com.mitanix.component_settings.domain.entity.TutorialFeature
import com.mitanix.feature_tutorial.data.json.entity.TutorialConfigJson
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which tutorial page a server entry turns on: the name matched to a feature, a missing flag off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialConfigMapperTest {

    private val adapter = Moshi.Builder().build().adapter(TutorialConfigJson::class.java)

    /**
     * Parses the entry with the adapter and then maps it; a JSON null fails at the !!.
     */
    private fun map(json: String) = TutorialConfigMapper.fromJson(adapter.fromJson(json)!!)

    @Test
    fun matchesTheFeatureWhateverTheCaseAndReadsAMissingFlagAsOff() {
        val access = map("""{"name":"tutorial_access","enabled":true}""")
        assertEquals(TutorialFeature.TUTORIAL_ACCESS, access.featureName)
        assertTrue(access.enabled)

        // The name matches even in mixed case, and with no enabled field the flag reads false.
        val canteens = map("""{"name":"Tutorial_Canteens"}""")
        assertEquals(TutorialFeature.TUTORIAL_CANTEENS, canteens.featureName)
        assertFalse(canteens.enabled)
    }

    @Test
    fun anUnknownOrMissingNameGivesNoFeature() {
        assertNull(map("""{"name":"tutorial_teleport","enabled":true}""").featureName)
        // A missing name maps to no feature rather than to an error.
        assertNull(map("""{"enabled":true}""").featureName)
    }
}
