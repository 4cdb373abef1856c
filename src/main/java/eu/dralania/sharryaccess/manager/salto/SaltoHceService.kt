/*
 * Android HCE service that, when created, initialises the Salto HCE SDK with nfcConnectionReceiver
 * so that tap results reach SaltoConnectionManager. The key provider returns
 * SaltoSdkManager.mobileKey when one is stored, and otherwise a key built from loadBinaryKey's
 * result. A JustinException during initialisation is logged and reported as a failed NFC opening.
 */
package eu.dralania.sharryaccess.manager.salto

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.JustinHceAdvanced
import com.saltosystems.justinmobile.sdk.hce.JustinHceService
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.mitanix.base.device.BaseApp
import eu.dralania.sharryaccess.DralaniaAccess.logAction
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.manager.salto.SaltoAccessManager.cardProvider
import eu.dralania.sharryaccess.manager.salto.SaltoAccessManager.loadBinaryKey
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.handleOpeningException
import eu.dralania.sharryaccess.manager.salto.SaltoConnectionManager.nfcConnectionReceiver
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * HCE service that initialises the Salto HCE SDK with the stored or binary mobile key
 */
class SaltoHceService: JustinHceService() {

    override fun onCreate() {
        super.onCreate()
        try {
            // Loaded once before initialisation and captured by the provider lambda, which uses it
            // only when no stored mobileKey exists.
            val binaryKey = loadBinaryKey()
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
                    SaltoSdkManager.mobileKey ?: MobileKey(binaryKey)
                },
                nfcConnectionReceiver,
                false
            )
        } catch (e: JustinException) {
            logAction(
                cardProvider = cardProvider,
                logLevel = LogLevel.INFO,
                actionName = "Start hardware scanning",
                log = "Hardware scanning failed with exception",
                kibanaMessage = KibanaMessage.AccessScanning
            )
            // Besides the log above, this logs a second "Failed to open" entry, posts openingEvent
            // false and prints the stack trace.
            with(e) { handleOpeningException(ConnectionType.NFC_CONNECTION) }
        }
    }
}
