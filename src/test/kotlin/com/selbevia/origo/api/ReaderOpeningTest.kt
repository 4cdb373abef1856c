/*
 * Initializes the Origo mobile keys API in a plain Robolectric application without setting up an
 * endpoint, then checks that each key-dependent operation is refused. It then opens a reader and
 * compares the callbacks a registered listener records against the expected sequence. The listener
 * turns each callback into one string, so the assertion checks both the order of events and their
 * type and status values.
 */
package com.selbevia.origo.api

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Without a set-up endpoint there is no key: scanning and card emulation are refused, and a reader
 * session ends as failed for the missing key, reported to the registered listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderOpeningTest {

    @Test
    fun noKeyNoOpening() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = OrigoMobileKeysApi.getInstance()
        api.initialize(
            context,
            OrigoApiConfiguration.Builder().setApplicationId("HID-test").build(),
            OrigoScanConfiguration.Builder(arrayOf(OrigoTapOpeningTrigger(context)), arrayOf(1)).build(),
            "HID-test"
        )
        val controller = api.origiReaderConnectionController

        // Establishes the precondition for the rest: endpoint setup is not complete.
        assertFalse(api.mobileKeys.isEndpointSetupComplete)
        assertThrows(OrigoMobileKeysException::class.java) { api.mobileKeys.listMobileKeys() }
        assertThrows(IllegalStateException::class.java) { controller.enableHce() }
        assertThrows(IllegalStateException::class.java) { controller.startScanning() }
        // The refused startScanning leaves the controller not scanning.
        assertFalse(controller.isScanning)

        val events = mutableListOf<String>()
        OrigoReaderConnectionCallback(context).registerReceiver(object : OrigoReaderConnectionListener {
            override fun onReaderConnectionOpened(reader: OrigoReader?, openingType: OrigoOpeningType?) {
                events += "opened ${reader?.name} $openingType"
            }

            override fun onReaderConnectionClosed(reader: OrigoReader?, openingResult: OrigoOpeningResult?) {
                events += "closed ${openingResult?.openingStatus}"
            }

            override fun onReaderConnectionFailed(
                reader: OrigoReader?, openingType: OrigoOpeningType?, openingStatus: OrigoOpeningStatus?
            ) {
                events += "failed $openingType $openingStatus"
            }
        })

        // Opening is attempted even though scanning was refused; its outcome reaches the listener
        // through the callback registered above.
        controller.openReader(OrigoReader("Main door", "00:11"), OrigoOpeningType.APPLICATION_SPECIFIC)
        // Runs the tasks queued on the main looper, so callbacks posted there by the opening are
        // recorded before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        // The reader is reported opened before it fails, and no closed event follows.
        assertEquals(
            listOf("opened Main door APPLICATION_SPECIFIC", "failed APPLICATION_SPECIFIC MISSING_KEY"),
            events
        )
    }
}
