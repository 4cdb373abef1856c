/*
 * Turns the Salto SDK's BLE and NFC (HCE) opening outcomes into app events. Each result or
 * exception is logged through logAction and posted to DralaniaAccess.openingEvent as true or
 * false, and result callbacks also post Unlocked or FailedToUnlock to userMessage. The two
 * callback objects are built lazily once and handed to the SDK by SaltoSdkManager and
 * SaltoHceService, so every opening attempt reports through the same instances. The NFC receiver
 * also stores keys pushed by the SDK in SaltoSdkManager.mobileKey, and later HCE initialisations
 * prefer that key over the key string they are given. Exceptions caught by callers go through
 * handleOpeningException, which shares reportFailedOpen with the result paths.
 */
package eu.dralania.sharryaccess.manager.salto

import com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.saltosystems.justinmobile.sdk.common.OpResult
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.IJustinHceResultWithMobileKeyUpdatedCallbacks
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.DralaniaAccess.logAction
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.salto.SaltoAccessManager.cardProvider
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

internal object SaltoConnectionManager {

    /**
     * Created on the first read of nfcConnectionReceiver and reused after that, so the SDK always
     * gets the same callback instance.
     */
    private val nfcConnectionReceiverLazy = lazy {
        object : IJustinHceResultWithMobileKeyUpdatedCallbacks {

            override fun onMobileKeyUpdated(updatedMobileKey: MobileKey, installationId: String) {
                // Later key providers in SaltoSdkManager.startNfcScanning and SaltoHceService
                // return this stored key instead of building one from their own key string.
                SaltoSdkManager.mobileKey = updatedMobileKey
                logAction(
                    cardProvider = cardProvider,
                    logLevel = LogLevel.INFO,
                    actionName = "onMobileKeyUpdated",
                    log = "MobileKeyUpdated",
                    kibanaMessage = KibanaMessage("MobileKeyUpdated installationId: $installationId")
                )
            }

            override fun onSuccess(result: Result, installationId: String) = handleNfcResult(result)

            override fun onFailure(justinException: JustinException, installationId: String?) {
                // An exception reports a failed NFC open (openingEvent false) but posts no
                // userMessage, unlike a result whose opResult is not 2.
                with(justinException) { handleOpeningException(ConnectionType.NFC_CONNECTION) }
            }
        }
    }

    private val bleConnectionReceiverLazy = lazy {
        object : IJustinBleResultAndDiscoverCallbacks {
            override fun onPeripheralFound() {}

            override fun onSuccess(result: Result?) {
                // Only opResult 2 counts as opened. A null result also falls to else, which gives
                // the message "connectionResult: Group: null | OpResult: null".
                when (result?.opResult) {
                    2 -> {
                        reportOpened(ConnectionType.BLE_CONNECTION)
                        DralaniaAccess.userMessage.postValue(UserMessage.Unlocked)
                    }
                    else -> {
                        reportFailedOpen(
                            connectionType = ConnectionType.BLE_CONNECTION,
                            message = "connectionResult: Group: ${result?.let { OpResult.getGroup(result.opResult) }} | OpResult: ${result?.opResult}"
                        )
                        DralaniaAccess.userMessage.postValue(UserMessage.FailedToUnlock)
                    }
                }
            }

            override fun onFailure(justinException: JustinException?) {
                justinException?.handleOpeningException(ConnectionType.BLE_CONNECTION)
            }
        }
    }

    val bleConnectionReceiver: IJustinBleResultAndDiscoverCallbacks get() = bleConnectionReceiverLazy.value
    val nfcConnectionReceiver: IJustinHceResultWithMobileKeyUpdatedCallbacks get() = nfcConnectionReceiverLazy.value

    /**
     * Shared by result failures and exception failures: it posts false first, then logs the
     * AccessFailedOpen text with the given detail appended after " | ".
     */
    private fun reportFailedOpen(connectionType: ConnectionType, message: String) {
        DralaniaAccess.openingEvent.postValue(false)
        logAction(
            cardProvider = cardProvider,
            logLevel = LogLevel.INFO,
            actionName = connectionType.connectionName,
            log = "Failed to open",
            kibanaMessage = KibanaMessage(KibanaMessage.AccessFailedOpen.message + " | $message")
        )
    }

    private fun reportOpened(connectionType: ConnectionType) {
        DralaniaAccess.openingEvent.postValue(true)
        logAction(
            cardProvider = cardProvider,
            logLevel = LogLevel.INFO,
            actionName = connectionType.connectionName,
            log = "Opened",
            kibanaMessage = when (connectionType) {
                ConnectionType.BLE_CONNECTION -> KibanaMessage.AccessOpenedTwistAndGo
                ConnectionType.NFC_CONNECTION -> KibanaMessage.AccessOpenedTap
            }
        )
    }

    /**
     * Public extension so that SaltoSdkManager and SaltoHceService can route their caught
     * JustinExceptions into the same failure report, which is then followed by printing the stack
     * trace.
     */
    fun JustinException.handleOpeningException(connectionType: ConnectionType) {
        reportFailedOpen(
            connectionType = connectionType,
            message = "exception: $message"
        )
        printStackTrace()
    }

    private fun handleNfcResult(result: Result) {
        when (result.opResult) {
            2 -> {
                reportOpened(ConnectionType.NFC_CONNECTION)
                DralaniaAccess.userMessage.postValue(UserMessage.Unlocked)
            }
            else -> {
                reportFailedOpen(
                    connectionType = ConnectionType.NFC_CONNECTION,
                    message = "connectionResult: Group: ${OpResult.getGroup(result.opResult)} | OpResult: ${result.opResult}"
                )
                DralaniaAccess.userMessage.postValue(UserMessage.FailedToUnlock)
            }
        }
    }
}
