package com.belrevo.android.libsupremaac

import android.app.Application
import app.access.sdk.core.db.LocalDatabase
import app.net.api.ApiClient
import com.belrevo.android.libsupremaac.model.CardData
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Biostar card job: a card set with setCardDataCustom lands in the card store and removeAcCard takes it out;
 * an elevator level's floors are read back for the reader; a door reader opens only within its level's dates and
 * off its holidays; an ApiClient request to a bad URL reports its error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupremaAcCardTest {
    /** A schedule open all day on every day of the week. */
    private val allDay = listOf("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")
        .map { hashMapOf("dayOfWeek" to it, "times" to listOf(hashMapOf("st" to "00:00", "et" to "23:59"))) }

    @Test
    fun setCardDataCustomStoresTheCardAndRemoveAcCardRemovesIt() {
        val sdk = SupremaAc.getInstance()
        assertTrue(sdk.init(RuntimeEnvironment.getApplication()))
        val now = System.currentTimeMillis()

        // A card missing one of its eight fields is refused.
        sdk.setCardDataCustom(CardData("1234", "${now - 60_000}", "${now + 86_400_000}", "30", "32", "0", "F1", null))
        assertEquals(0, sdk.cardIdList.size)

        sdk.setCardDataCustom(CardData("1234", "${now - 60_000}", "${now + 86_400_000}", "30", "32", "0", "F1", "S1"))
        assertArrayEquals(arrayOf("0"), sdk.cardIdList)
        val stored = sdk.getAcCard("0").single()
        assertEquals("0", stored["cardType"])
        assertEquals("1234", (stored["cardData"] as Map<*, *>)["cardNumber"])
        assertEquals(32.0, (stored["cardData"] as Map<*, *>)["cardNumberBit"])
        assertTrue(sdk.checkCard())

        sdk.removeAcCard()
        assertEquals(0, sdk.cardIdList.size)
        assertFalse(sdk.checkCard())
    }

    @Test
    fun getAccessFloorsGivesTheOpenElevatorLevelsFloors() {
        val sdk = SupremaAc.getInstance()
        assertTrue(sdk.init(RuntimeEnvironment.getApplication()))
        sdk.setAccessLevels(arrayListOf(hashMapOf<String, Any>(
            "id" to "E1", "siteId" to "0", "component" to "ELEVATOR", "schedules" to allDay,
            "devices" to listOf(hashMapOf("serial" to "ELV-01", "deviceId" to "D1", "timeZone" to "UTC")),
            "floors" to listOf(hashMapOf("deviceId" to "D1", "floors" to listOf(3, 3, 200, 5)))
        )))

        // 200 does not fit the reader's byte and is left out, with no floor 0 in its place.
        assertArrayEquals(byteArrayOf(3, 5), sdk.getAccessFloors("0", "ELV-01"))
    }

    @Test
    fun eachElevatorOfALevelKeepsItsOwnFloors() {
        val sdk = SupremaAc.getInstance()
        assertTrue(sdk.init(RuntimeEnvironment.getApplication()))
        sdk.setAccessLevels(arrayListOf(hashMapOf<String, Any>(
            "id" to "E2", "siteId" to "2", "component" to "ELEVATOR", "schedules" to allDay,
            "devices" to listOf(hashMapOf("serial" to "ELV-21", "deviceId" to "D21", "timeZone" to "UTC"),
                hashMapOf("serial" to "ELV-22", "deviceId" to "D22", "timeZone" to "UTC")),
            "floors" to listOf(hashMapOf("deviceId" to "D21", "floors" to listOf(1, 2)),
                hashMapOf("deviceId" to "D22", "floors" to listOf(7)))
        )))

        assertArrayEquals(byteArrayOf(1, 2), sdk.getAccessFloors("2", "ELV-21"))
        assertArrayEquals(byteArrayOf(7), sdk.getAccessFloors("2", "ELV-22"))
    }

    @Test
    fun doorReaderRefusesOnAHolidayAndAfterTheLevelsEnd() {
        val sdk = SupremaAc.getInstance()
        assertTrue(sdk.init(RuntimeEnvironment.getApplication()))
        val newYear = 1_798_761_600_000L // 2027-01-01 00:00 UTC
        val day = 86_400_000L
        sdk.setAccessLevels(arrayListOf(hashMapOf<String, Any>(
            "id" to "L3", "siteId" to "3", "schedules" to allDay, "endDate" to newYear + 30 * day,
            "devices" to listOf(hashMapOf("serial" to "DOOR-31", "deviceId" to "D31", "timeZone" to "UTC")),
            "holiday" to hashMapOf("id" to "H3", "name" to "New Year",
                "times" to listOf(hashMapOf("id" to "T3", "startDate" to "2027-01-01", "endDate" to "2027-01-01")))
        )))
        val store = LocalDatabase.getInstance()

        assertTrue(store.hasAccess("3", "DOOR-31", newYear + day + 12 * 3_600_000))
        assertFalse(store.hasAccess("3", "DOOR-31", newYear + 12 * 3_600_000))
        assertFalse(store.hasAccess("3", "DOOR-31", newYear + 32 * day + 12 * 3_600_000))
    }

    @Test
    fun requestToAUrlWithoutSchemeReportsAnError() {
        val errors = LinkedBlockingQueue<String>()
        val listener = object : ApiClient.ResponseListener {
            override fun onResponse(response: Any?, body: HashMap<String, Any>?) {}
            override fun onRawResponse(response: Any?, body: String?) {}
            override fun onError(message: String) { errors.add(message) }
        }

        // Both the POST and the GET tell the listener, instead of failing on their worker thread.
        ApiClient.getInstance().post("127.0.0.1/permits/holder", null, "{}", listener)
        assertNotNull(errors.poll(10, TimeUnit.SECONDS))
        ApiClient.getInstance().get("127.0.0.1/holder/cards/1", null, listener)
        assertNotNull(errors.poll(10, TimeUnit.SECONDS))
    }
}
