/*
 * Starts Salto SDK opening flows from a key string: BLE opening through JustinBle, and NFC card
 * emulation by initialising JustinHceAdvanced again. Both pass SaltoConnectionManager's shared
 * receivers, so outcomes are reported there rather than returned here. mobileKey is state shared
 * with the NFC receiver, which sets it when the SDK pushes an updated key, and with
 * SaltoHceService. The HCE key providers return it in preference to any key string. SDK exceptions
 * are caught, logged at ERROR level and then reported as failed openings.
 */
package eu.dralania.sharryaccess.manager.salto

import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.JustinHceAdvanced
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.mitanix.base.device.BaseApp
import eu.dralania.sharryaccess.DralaniaAccess.logAction
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.manager.salto.SaltoAccessManager.cardProvider
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.bleConnectionReceiver
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.handleOpeningException
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.nfcConnectionReceiver
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

internal object SaltoSdkManager {

    /**
     * Stays null until onMobileKeyUpdated stores a key pushed by the SDK.
     */
    var mobileKey: MobileKey? = null

    fun startBleOpening(receivedMobileKey: String) {
        try {
            logAction(
                cardProvider = cardProvider,
                logLevel = LogLevel.INFO,
                actionName = "Start hardware scanning",
                log = "Bluetooth opening started",
                kibanaMessage = KibanaMessage("Access bluetooth opening")
            )
            // Unlike the NFC path, this always uses the received string and ignores the stored
            // mobileKey.
            JustinBle.getInstance(BaseApp.instance)
                .startOpening(MobileKey(receivedMobileKey), bleConnectionReceiver)
        } catch (e: JustinException) {
            logAction(
                cardProvider = cardProvider,
                logLevel = LogLevel.ERROR,
                actionName = "Start hardware scanning",
                log = "Hardware scanning failed with exception",
                kibanaMessage = KibanaMessage("Hardware BLE scanning failed with exception | ${e.message}")
            )
            with(e) { handleOpeningException(ConnectionType.BLE_CONNECTION) }
        }
    }

    fun startNfcScanning(receivedMobileKey: String) {
        // This is logged before the try, so the entry appears even when initialisation fails.
        logAction(
            cardProvider = cardProvider,
            logLevel = LogLevel.INFO,
            actionName = "Start hardware scanning",
            log = "Hardware scanning started",
            kibanaMessage = KibanaMessage.AccessScanning
        )
        try {
            JustinHceAdvanced.initialize(
                BaseApp.instance,
                { installationId: String ->
                    logAction(
                        cardProvider = cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Start hardware scanning",
                        log = "JustinHceInitialize",
                        kibanaMessage = KibanaMessage("JustinHceInitialize installationId: $installationId")
                    )
                    // The stored key wins: once onMobileKeyUpdated has set mobileKey, this
                    // provider no longer uses a new receivedMobileKey string.
                    mobileKey ?: MobileKey(receivedMobileKey)
                },
                nfcConnectionReceiver, false
            )
        } catch (e: JustinException) {
            logAction(
                cardProvider = cardProvider,
                logLevel = LogLevel.ERROR,
                actionName = "Start hardware scanning",
                log = "Hardware scanning failed with exception",
                kibanaMessage = KibanaMessage("Hardware NFC scanning failed with exception | ${e.message}")
            )
            with(e) { handleOpeningException(ConnectionType.NFC_CONNECTION) }
        }
    }

    fun stopNfcScanning() {
        try {
            // Initialises HCE again with the same receiver and a provider that neither logs nor
            // reads mobileKey. A failure is reported like a failed NFC open, but without the ERROR
            // log.
            JustinHceAdvanced.initialize(
                BaseApp.instance,
                { installationId: String ->
                    MobileKey("")
                },
                nfcConnectionReceiver, false
            )
        } catch (e: JustinException) {
            with(e) { handleOpeningException(ConnectionType.NFC_CONNECTION) }
        }
    }
}
