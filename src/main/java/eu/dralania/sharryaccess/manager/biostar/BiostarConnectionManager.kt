/*
 * Turns the BLE and NFC door-opening events from the SupremaAc SDK into app-level signals. Each
 * listener posts a result to DralaniaAccess.openingEvent (false on error, true on success), logs
 * the outcome through logAction tagged with the connection type and the Biostar card provider, and
 * then posts a UserMessage. Because postValue is used, these callbacks can run on any thread. The
 * listeners exist as soon as the object is created, but the SDK only sends them events after
 * registerScanningReceivers has run.
 */
package eu.dralania.sharryaccess.manager.biostar

import com.belrevo.android.libsupremaac.SupremaAc
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * This object handles the connection events that the Biostar SDK provides
 */
object BiostarConnectionManager {

    /**
     * This receiver deals with the BLE connection events
     */
    private val bleConnectionReceiver = object : SupremaAc.BleEventListener() {

        // The SDK error code is not interpreted here. It only goes into the log text as
        // openingStatus, so an error of 5 logs "... | BLE | openingStatus: 5". The log level stays
        // INFO even though this is a failure.
        override fun onError(i: Int) {
            super.onError(i)
            DralaniaAccess.apply {
                openingEvent.postValue(false)
                logAction(
                        cardProvider = BiostarAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = ConnectionType.BLE_CONNECTION.connectionName,
                        log = "Session failed, door failed to open",
                        kibanaMessage = KibanaMessage("${KibanaMessage.AccessFailedOpen.message} | BLE | openingStatus: $i")
                )
                userMessage.postValue(UserMessage.FailedToUnlock)
            }
        }

        // A BLE unlock is reported only when the guard time finishes. Until then, no openingEvent
        // or Unlocked message is posted.
        override fun onGuardTimeFinished() {
            super.onGuardTimeFinished()
            DralaniaAccess.apply {
                openingEvent.postValue(true)
                logAction(
                        cardProvider = BiostarAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = ConnectionType.BLE_CONNECTION.connectionName,
                        log = "Session closed, door opened",
                        kibanaMessage = KibanaMessage.AccessOpenedTwistAndGo
                )
                userMessage.postValue(UserMessage.Unlocked)
            }
        }

        // The guard start and tick callbacks only forward to the superclass and post or log
        // nothing. The UI hears nothing between the start of the guard time and its end or an
        // error.
        override fun onGuardTimeStarted(startedTime: Int) {
            super.onGuardTimeStarted(startedTime)
        }

        override fun onGuardTiming() {
            super.onGuardTiming()
        }

    }

    /**
     * This receiver deals with the NFC connection events
     */
    private val nfcConnectionReceiver = object : SupremaAc.NfcEventListener() {

        // The NFC failure path mirrors the BLE one: it posts false, logs the raw code tagged NFC,
        // and shows FailedToUnlock.
        override fun onError(i: Int) {
            super.onError(i)
            DralaniaAccess.apply {
                openingEvent.postValue(false)
                logAction(
                        cardProvider = BiostarAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = ConnectionType.NFC_CONNECTION.connectionName,
                        log = "Failed to open",
                        kibanaMessage = KibanaMessage("${KibanaMessage.AccessFailedOpen.message} | NFC | openingStatus: $i")
                )
                userMessage.postValue(UserMessage.FailedToUnlock)
            }
        }

        // NFC success is inferred from onSendData itself. Length and total are not checked, so
        // every call posts true, logs again and posts Unlocked.
        override fun onSendData(length: Int, total: Int) {
            super.onSendData(length, total)
            DralaniaAccess.apply {
                openingEvent.postValue(true)
                logAction(
                        cardProvider = BiostarAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = ConnectionType.NFC_CONNECTION.connectionName,
                        log = "Opened",
                        kibanaMessage = KibanaMessage.AccessOpenedTap
                )
                userMessage.postValue(UserMessage.Unlocked)
            }
        }

    }

    /**
     * Sets the BLE and NFC connection event receivers
     */
    fun registerScanningReceivers() {
        // Both listeners are handed over in a single call. BiostarSdkManager invokes this from its
        // SDK init callback, before the caller's startup callback runs.
        SupremaAc.getInstance().setEventListener(bleConnectionReceiver, nfcConnectionReceiver)
    }

    fun unregisterScanningReceivers() {
    }

}
