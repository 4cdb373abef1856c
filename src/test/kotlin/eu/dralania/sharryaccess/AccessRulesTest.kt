/*
 * Unit-level checks of pieces the card lifecycle uses, each test standing alone. They cover the
 * card mapper, the request executor's three outcome callbacks against a running and an unreachable
 * backend, SingleLiveEvent delivery, and the settings module's lock-code mapper.
 */
package eu.dralania.sharryaccess

import android.app.Application
import androidx.lifecycle.Observer
import com.mitanix.backend.Backend
import com.mitanix.component_settings.data.json.entity.AccessSettingsModuleJson
import com.mitanix.component_settings.data.mapper.AccessSettingsModuleMapper
import eu.dralania.sharryaccess.data.api.createAccessApiInstance
import eu.dralania.sharryaccess.data.api.createOkHttpClient
import eu.dralania.sharryaccess.data.extension.ApiError
import eu.dralania.sharryaccess.data.extension.execute
import eu.dralania.sharryaccess.data.json.response.AccessCardJson
import eu.dralania.sharryaccess.data.mapper.AccessCardMapper
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.SingleLiveEvent
import java.net.ServerSocket
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the card lifecycle rests on: reading the server's card, routing a request's outcome, one-off events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessRulesTest {

    @Test
    fun theServerCardStateIsReadWhateverItsCaseAndAnUnknownStateIsNone() {
        val card = AccessCardMapper.fromJson(AccessCardJson("0000000042", false, "issue_initiated", 7, "2026-12-14T05:00:00+0100"))
        assertEquals(CardStatusType.ISSUE_INITIATED, card.cardState)
        // The offset is applied: 05:00 at +01:00 is 04:00 UTC, and comparing millis makes the
        // check independent of the zone createdAt carries.
        assertEquals(DateTime(2026, 12, 14, 4, 0, DateTimeZone.UTC).millis, card.createdAt!!.millis)
        assertEquals(CardStatusType.REVOKED, AccessCardMapper.fromJson(AccessCardJson(null, false, "REVOKED", null, null)).cardState)
        // A status that matches no CardStatusType becomes a null state instead of an error, and a
        // null date stays null.
        val unknown = AccessCardMapper.fromJson(AccessCardJson(null, false, "cancelled", null, null))
        assertNull(unknown.cardState)
        assertNull(unknown.createdAt)
    }

    @Test
    fun anErrorAnswerGoesToFailureWithItsHttpCodeAndNoServerToNetworkError() {
        val backend = Backend.withShippedSeed()
        val url = backend.start(0)
        try {
            val api = createAccessApiInstance(createOkHttpClient("app-token", "127.0.0.1", false, null), "$url/en/api/v7/")
            val outcomes = mutableListOf<String>()
            var apiError: ApiError? = null
            // Without the user's Access-Token the card endpoints refuse the call.
            api.getVirtualCardNumberOfUser().execute(
                success = { _, _ -> outcomes += "success" },
                failure = { outcomes += "failure"; apiError = it },
                networkError = { outcomes += "networkError" }
            )
            assertEquals(listOf("failure"), outcomes)
            // apiError is set by the failure callback; its httpResponseCode and its code both
            // carry the 401.
            assertEquals(401, apiError!!.httpResponseCode)
            assertEquals(401, apiError!!.code)
        } finally {
            // In finally so the backend stops even when an assertion above fails.
            backend.stop()
        }

        // The port comes from a socket that is closed right away, so nothing listens there and the
        // connection is refused.
        val freePort = ServerSocket(0).use { it.localPort }
        val offline = createAccessApiInstance(createOkHttpClient("app-token", "127.0.0.1", false, null), "http://127.0.0.1:$freePort/")
        val outcomes = mutableListOf<String>()
        // The top-level execute takes the call and the three callbacks positionally; an
        // unreachable host ends in networkError alone.
        execute(offline.issueVirtualCard(), { _, _ -> outcomes += "success" }, { outcomes += "failure" }, { outcomes += "networkError" })
        assertEquals(listOf("networkError"), outcomes)
    }

    @Test
    fun aOneOffEventReachesItsObserverOnceAndALaterObserverNotAtAll() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val later = mutableListOf<String>()
        event.observeForever(Observer { first += it })
        event.value = "Unlocked"
        event.observeForever(Observer { later += it })
        assertEquals(listOf("Unlocked"), first)
        assertEquals(emptyList<String>(), later)
        event.value = "FailedToUnlock"
        // Whichever observer receives it, FailedToUnlock arrives exactly once across both, since
        // the concatenation holds each value a single time.
        assertEquals(listOf("Unlocked", "FailedToUnlock"), first + later)
    }

    @Test
    fun aRemovedObserverGetsNoMoreEvents() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String>()
        val observer = Observer<String> { seen += it }
        event.observeForever(observer)
        event.value = "Unlocked"
        event.removeObserver(observer)
        event.value = "FailedToUnlock"
        assertEquals(listOf("Unlocked"), seen)
        // hasObservers turns false once the only observer is removed.
        assertEquals(false, event.hasObservers())
    }

    @Test
    fun theBuildingsLockCodesAreReadWithSpacesOrNoneAndTheDefaultsFollow() {
        // The lock code string is the third of the six constructor arguments; the others stay
        // fixed.
        fun lockCodes(lockCode: String) =
            AccessSettingsModuleMapper.fromJson(AccessSettingsModuleJson(true, true, lockCode, "hid", false, false)).lockCodes
        // Spaces after commas are trimmed, the listed codes come first and 1 and 2 follow; an
        // empty string yields only 1 and 2.
        assertEquals(listOf(1234, 5678, 1, 2), lockCodes("1234, 5678"))
        assertEquals(listOf(1, 2), lockCodes(""))
    }
}
