/*
 * Turns Origo reader session callbacks into app outcomes. Each BLE or NFC session result posts
 * true or false to DralaniaAccess.openingEvent and writes a log entry tagged with
 * HidAccessManager.cardProvider and the connection name. Most outcome paths also call
 * makeReaderVisualCallback. The SDK callback objects and their listeners are built lazily, so
 * nothing is created until registerScanningReceivers or unregisterScanningReceivers first runs.
 * Registering always unregisters first, so calling it repeatedly does not stack listeners.
 */
package eu.dralania.sharryaccess.manager.hid

import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.OrigoReaderConnectionInfoType
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.selbevia.origo.api.hce.OrigoHceConnectionListener
import com.mitanix.base.device.BaseApp
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.ConnectionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.makeReaderVisualCallback
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * Singleton that routes HID Origo BLE and NFC reader session events into DralaniaAccess events, logs
 * and visual feedback.
 */
object HidConnectionManager {

    /**
     * Created on the first read of readerConnectionCallback, so BaseApp.instance must already be
     * set by then; the same instance is then kept for the object's lifetime.
     */
    private val readerConnectionCallbackLazy: Lazy<OrigoReaderConnectionCallback> =
            lazy { OrigoReaderConnectionCallback(BaseApp.instance) }

    /**
     * One listener instance is built once and reused by every register call; its callbacks keep no
     * per-session state of their own and only read from DralaniaAccess.
     */
    private val bleConnectionReceiverLazy: Lazy<OrigoReaderConnectionListener> =
            lazy {
                object : OrigoReaderConnectionListener {
                    /**
                     * The outcome comes only from openingResult.openingStatus; a null result or
                     * any status other than SUCCESS counts as a failed opening.
                     */
                    override fun onReaderConnectionClosed(reader: OrigoReader?, openingResult: OrigoOpeningResult?) {
                        with(DralaniaAccess) {
                            if (openingResult?.openingStatus == OrigoOpeningStatus.SUCCESS) {
                                openingEvent.postValue(true)
                                logAction(HidAccessManager.cardProvider, LogLevel.INFO, ConnectionType.BLE_CONNECTION.connectionName,
                                        "Session closed, door opened", KibanaMessage.AccessOpenedTwistAndGo)
                                makeReaderVisualCallback(UserMessage.Unlocked)
                            } else {
                                // The raw status is appended to the failure log, for example " |
                                // BLE | openingStatus: null" when no result was delivered, because
                                // Kotlin string concatenation renders null as "null".
                                openingEvent.postValue(false)
                                logAction(HidAccessManager.cardProvider, LogLevel.INFO, ConnectionType.BLE_CONNECTION.connectionName,
                                        "Session closed, door failed to open",
                                        KibanaMessage(KibanaMessage.AccessFailedOpen.message + " | BLE | openingStatus: " + openingResult?.openingStatus)
                                )
                            }
                        }
                    }

                    /**
                     * Even a failed connection is checked for a SUCCESS status, so a session that
                     * errors after the door opened is still reported as opened and shown as
                     * unlocked.
                     */
                    override fun onReaderConnectionFailed(
                            reader: OrigoReader?,
                            openingType: OrigoOpeningType?,
                            openingStatus: OrigoOpeningStatus?
                    ) {
                        with(DralaniaAccess) {
                            if (openingStatus == OrigoOpeningStatus.SUCCESS) {
                                openingEvent.postValue(true)
                                logAction(HidAccessManager.cardProvider, LogLevel.INFO, ConnectionType.BLE_CONNECTION.connectionName,
                                        "Session failed, door opened", KibanaMessage.AccessOpenedTwistAndGo)
                                makeReaderVisualCallback(UserMessage.Unlocked)
                            } else {
                                openingEvent.postValue(false)
                                logAction(HidAccessManager.cardProvider, LogLevel.INFO, ConnectionType.BLE_CONNECTION.connectionName,
                                        "Session failed, door failed to open",
                                        KibanaMessage(KibanaMessage.AccessFailedOpen.message + " | BLE | openingStatus: " + openingStatus)
                                )
                                makeReaderVisualCallback(UserMessage.FailedToUnlock)
                            }
                        }
                    }

                    /**
                     * Opening a session only logs; whether the door opened is reported later by
                     * onReaderConnectionClosed or onReaderConnectionFailed.
                     */
                    override fun onReaderConnectionOpened(reader: OrigoReader?, openingType: OrigoOpeningType?) {
                        DralaniaAccess.logAction(HidAccessManager.cardProvider, LogLevel.INFO,
                                ConnectionType.BLE_CONNECTION.connectionName, "Session Opened")
                    }
                }
            }


    private val bleConnectionReceiver get() = bleConnectionReceiverLazy.value


    /**
     * Deferred like the BLE callback and built with BaseApp.instance on first access;
     * hceConnectionCallback below is its only reader.
     */
    private val hceConnectionCallbackLazy: Lazy<OrigoHceConnectionCallback> =
            lazy { OrigoHceConnectionCallback(BaseApp.instance) }

    private val hceConnectionCallback get() = hceConnectionCallbackLazy.value

    private val nfcConnectionReceiverLazy: Lazy<OrigoHceConnectionListener> =
            lazy {
                object : OrigoHceConnectionListener {
                    /**
                     * Closing an NFC session only logs; the NFC outcome is decided in
                     * onHceSessionInfo instead.
                     */
                    override fun onHceSessionClosed(sessionCode: Int) {
                        DralaniaAccess.logAction(HidAccessManager.cardProvider, LogLevel.INFO,
                                ConnectionType.NFC_CONNECTION.connectionName, "Session Closed")
                    }

                    override fun onHceSessionInfo(hceConnectionInfoType: OrigoReaderConnectionInfoType?) {
                        // The with block yields the chosen UserMessage, so both branches share the
                        // one makeReaderVisualCallback call made after the event is posted and
                        // logged.
                        val userMessage = with(DralaniaAccess) {
                            // Only INFO_CORRECT_LENGTH means success; null or any other info type
                            // is treated as a failed tap, and its name (or "null") is appended to
                            // the log message.
                            if (hceConnectionInfoType == OrigoReaderConnectionInfoType.INFO_CORRECT_LENGTH) {
                                openingEvent.postValue(true)
                                logAction(HidAccessManager.cardProvider, LogLevel.INFO, ConnectionType.NFC_CONNECTION.connectionName,
                                        "Opened", KibanaMessage.AccessOpenedTap)
                                UserMessage.Unlocked
                            } else {
                                openingEvent.postValue(false)
                                logAction(HidAccessManager.cardProvider, LogLevel.INFO, ConnectionType.NFC_CONNECTION.connectionName,
                                        "Failed to open",
                                        KibanaMessage(KibanaMessage.AccessFailedOpen.message + " | NFC | connectionInfoType: " + hceConnectionInfoType?.name)
                                )
                                UserMessage.FailedToUnlock
                            }
                        }
                        makeReaderVisualCallback(userMessage)
                    }

                    override fun onHceSessionOpened() {
                        DralaniaAccess.logAction(HidAccessManager.cardProvider, LogLevel.INFO,
                                ConnectionType.NFC_CONNECTION.connectionName, "Session Opened")
                    }
                }
            }

    private val nfcConnectionReceiver get() = nfcConnectionReceiverLazy.value


    /**
     * Unregistering first keeps an earlier pair of BLE and NFC listeners from staying attached on
     * a second call; this also forces creation of both SDK callback objects.
     */
    fun registerScanningReceivers() {
        unregisterScanningReceivers()
        readerConnectionCallback?.registerReceiver(bleConnectionReceiver)
        hceConnectionCallback?.registerReceiver(nfcConnectionReceiver)
    }

    /**
     * Reading these getters builds the lazy SDK callbacks if they do not exist yet, so
     * unregistering before any registration still constructs them with BaseApp.instance.
     */
    fun unregisterScanningReceivers() {
        readerConnectionCallback?.unregisterReceiver()
        hceConnectionCallback?.unregisterReceiver()
    }


    /**
     * It is declared after its uses without harm, because the value is read through the lazy
     * holder when each method runs, not during object initialisation.
     */
    private val readerConnectionCallback get() = readerConnectionCallbackLazy.value
}
