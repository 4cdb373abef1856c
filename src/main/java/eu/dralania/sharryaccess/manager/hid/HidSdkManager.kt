/*
 * Wraps the mobile keys SDK singleton as one shared entry point for starting the SDK, registering
 * and updating the endpoint, reading the stored key and driving reader scanning and door opening.
 * Every public method goes through getMobileKeysApi, which initializes the SDK on first use with
 * lazily built API and scan configurations, so the first call of any of them triggers setup. The
 * asynchronous calls (startup, setup, update, unregister) log each outcome through logAction and
 * invoke the caller's callback only on the paths shown, and do nothing at all when mobileKeys is
 * null. Scanning start and stop run inside uiWork blocks.
 */
package eu.dralania.sharryaccess.manager.hid

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.UiThread
import androidx.core.app.NotificationCompat
import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.ble.OrigoOpeningTrigger
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoScanMode
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger
import com.selbevia.origo.api.hce.OrigoNfcConfiguration
import com.mitanix.base.device.BaseApp
import com.mitanix.base.device.extension.uiWork
import eu.dralania.sharryaccess.R
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.DralaniaAccess.logAction
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.manager.HidAccessActionService
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

object HidSdkManager {

    /**
     * Built once, when this object is first touched, from the building name in
     * DralaniaAccess.accessConfig, so that config must already be set by then; the same value is
     * passed to the API configuration and to initialize.
     */
    internal val applicationId: String =
            "HID-MitaNix-${DralaniaAccess.accessConfig.buildingName}"

    /**
     * Adds version details to the fixed prefix: buildingName "Tower", versionName "1.2" and
     * versionCode 5 give the prefix followed by "Tower-1.2 (5)".
     */
    internal val applicationDescription: String = "HID-MitaNix-" +
            "${DralaniaAccess.accessConfig.buildingName}-" +
            "${DralaniaAccess.accessConfig.versionName} (${DralaniaAccess.accessConfig.versionCode})"

    /**
     * Built only when getMobileKeysApi first has to initialize the SDK; the NFC builder receives
     * true for its screen-off attempt setting.
     */
    private val apiConfigurationLazy = lazy {
        OrigoApiConfiguration.Builder()
                .setApplicationId(applicationId)
                .setApplicationDescription(applicationDescription)
                .setNfcParameters(OrigoNfcConfiguration.Builder()
                        .unsafe_setAttemptNfcWithScreenOff(true)
                        .build()
                )
                .build()
    }

    /**
     * Reading openingTriggers here forces the trigger array to be built at the same moment, and
     * the lock service codes are copied from the config list into an array at that time.
     */
    private val scanConfigurationLazy = lazy {
        OrigoScanConfiguration.Builder(
                openingTriggers,
                DralaniaAccess.accessConfig.accessLockServiceCodes.toTypedArray(),
        )
                .setAllowBackgroundScanning(true)
                .setScanMode(OrigoScanMode.OPTIMIZE_PERFORMANCE)
                .build()
    }

    // Tap and twist-and-go openings are only enabled when bluetooth access is on
    private val openingTriggersLazy = lazy<Array<OrigoOpeningTrigger>> {
        // The flag is read once on first access, so later changes to isBluetoothAccessEnabled do
        // not change the triggers already handed to the SDK.
        if (DralaniaAccess.accessConfig.isBluetoothAccessEnabled) {
            arrayOf(
                    OrigoTapOpeningTrigger(BaseApp.instance).apply {
                        setEnabled(true)
                    },
                    OrigoTwistAndGoOpeningTrigger(BaseApp.instance).apply {
                        setEnabled(true)
                    })
        } else {
            // An empty array still gives the scan configuration a valid trigger list, just with no
            // tap or twist triggers.
            arrayOf()
        }
    }

    private val apiConfiguration by apiConfigurationLazy

    private val scanConfiguration by scanConfigurationLazy

    /**
     * Internal so other managers can read the same trigger instances the scan configuration was
     * built with.
     */
    internal val openingTriggers: Array<OrigoOpeningTrigger> by openingTriggersLazy

    /**
     * Builds the foreground-scanning notification used by startHardwareScanningSDK. It is hidden
     * on the lock screen through VISIBILITY_SECRET and alerts only once, and its single action
     * sends the OPEN_DOOR extra to HidAccessActionService.
     */
    internal fun createNotification(): Notification {
        return NotificationCompat.Builder(BaseApp.instance, DralaniaAccess.channelId)
                .setSmallIcon(DralaniaAccess.notificationIconDrawableRes)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .addAction(
                        NotificationCompat.Action(
                                R.drawable.ic_lock_open,
                                DralaniaAccess.openDoorStringRes?.let {
                                    // When openDoorStringRes is null the action gets a null title
                                    // but still carries its icon and intent.
                                    BaseApp.instance.getString(it)
                                },
                                with(Intent(BaseApp.instance, HidAccessActionService::class.java)) {
                                    // The extra key is the enum constant's name with the value
                                    // true, which the receiving service must look up by that same
                                    // name.
                                    putExtra(AccessActions.OPEN_DOOR.name, true)

                                    // A request code taken from the current time, truncated to
                                    // Int, makes each call produce its own PendingIntent instead
                                    // of matching an earlier one with the same code;
                                    // FLAG_IMMUTABLE stops the extras from being changed later.
                                    PendingIntent.getService(
                                            BaseApp.instance,
                                            System.currentTimeMillis().toInt(),
                                            this,
                                            PendingIntent.FLAG_IMMUTABLE
                                    )
                                },
                        ),
                )
                .build()
    }

    /**
     * Returns the SDK singleton, initializing it first if needed, so callers never see an
     * uninitialized instance unless initialization itself fails.
     */
    internal fun getMobileKeysApi(): OrigoMobileKeysApi {
        val api = OrigoMobileKeysApi.getInstance()

        // Guards against initializing twice; only the first call builds the lazy configurations.
        if (!api.isInitialized) {
            api.initialize(
                    BaseApp.instance,
                    apiConfiguration,
                    scanConfiguration,
                    applicationId,
            )
        }

        return api
    }

    /**
     * Starts the SDK session. On success it logs, registers the scanning receivers before running
     * the caller's callback, and only then invokes it; on error it only logs the message and hex
     * status, so the callback is never called.
     */
    fun applicationStartupSDK(applicationStartedCallback: () -> Unit) {
        // With null mobileKeys nothing is logged and the callback never runs.
        getMobileKeysApi().mobileKeys?.let { mobileKeys ->
            mobileKeys.applicationStartup(
                    MobileKeysCallbackLambda(
                            onSuccess = {
                                logAction(
                                        cardProvider = HidAccessManager.cardProvider,
                                        logLevel = LogLevel.INFO,
                                        actionName = "Application startup SDK",
                                        log = "Success",
                                        kibanaMessage = KibanaMessage("Access Startup SDK"),
                                )

                                HidConnectionManager.registerScanningReceivers()

                                applicationStartedCallback.invoke()
                            },
                            onError = {
                                logAction(
                                        cardProvider = HidAccessManager.cardProvider,
                                        logLevel = LogLevel.ERROR,
                                        actionName = "Application startup SDK",
                                        log = it?.message,
                                        kibanaMessage = KibanaMessage(
                                                "${KibanaMessage.AccessErrorSeosSDK.message}" +
                                                        " | applicationStartupSDK | " +
                                                        "${it?.errorStatus?.asHex()}",
                                        ),
                                )
                            },
                    ),
            )
        }
    }

    /**
     * Registers this device as an endpoint using the given invitation code, which is passed after
     * the callback object. The callback runs only on success; errors are logged with their hex
     * status and otherwise dropped.
     */
    fun endpointSetupSDK(
            invitationCode: String,
            endpointSetupCallback: () -> Unit,
    ) {
        getMobileKeysApi().mobileKeys?.let { mobileKeys ->
            mobileKeys.endpointSetup(
                    MobileKeysCallbackLambda(
                            onSuccess = {
                                logAction(
                                        cardProvider = HidAccessManager.cardProvider,
                                        logLevel = LogLevel.INFO,
                                        actionName = "Endpoint setup SDK",
                                        log = "Success",
                                        kibanaMessage = KibanaMessage("Access SEOS setup"),
                                )

                                endpointSetupCallback.invoke()
                            },
                            onError = {
                                logAction(
                                        cardProvider = HidAccessManager.cardProvider,
                                        logLevel = LogLevel.ERROR,
                                        actionName = "Endpoint setup SDK",
                                        log = it?.message,
                                        kibanaMessage = KibanaMessage(
                                                "${KibanaMessage.AccessErrorSeosSDK.message}" +
                                                        " | endpointSetupSDK | " +
                                                        "${it?.errorStatus?.asHex()}",
                                        ),
                                )
                            },
                    ),
                    invitationCode,
            )
        }
    }

    /**
     * Syncs the endpoint with the server. Success of the update alone is not enough:
     * endpointUpdatedSuccess runs only if setup is also complete afterwards, otherwise the
     * optional failure callback runs, as it does on error.
     */
    fun endpointUpdateSDK(
            endpointUpdatedSuccess: () -> Unit,
            endpointUpdatedFailed: (() -> Unit)? = null,
    ) {
        getMobileKeysApi().mobileKeys?.let { mobileKeys ->
            mobileKeys.endpointUpdate(
                    MobileKeysProgressCallbackLambda(
                            onSuccess = {
                                logAction(
                                        cardProvider = HidAccessManager.cardProvider,
                                        logLevel = LogLevel.INFO,
                                        actionName = "Endpoint update SDK",
                                        log = "Success",
                                        kibanaMessage =
                                        try {
                                            // The log message reports whether any key is stored
                                            // after the update, so one listed key gives
                                            // AccessSeosUpdated and an empty list gives the
                                            // no-card variant.
                                            if (getMobileKeysApi().mobileKeys.listMobileKeys()
                                                            .isNotEmpty()
                                            ) {
                                                KibanaMessage.AccessSeosUpdated
                                            } else {
                                                KibanaMessage.AccessSeosUpdatedNoCard
                                            }
                                        } catch (_: OrigoMobileKeysException) {
                                            // A failing key lookup is logged the same as having no
                                            // card, so the success path keeps going.
                                            KibanaMessage.AccessSeosUpdatedNoCard
                                        },
                                )


                                if (isEndpointSetupCompleteSDK()) {
                                    // Checked after logging, so a successful update with
                                    // incomplete setup still leaves an info entry but takes the
                                    // failure path.
                                    endpointUpdatedSuccess.invoke()
                                } else {
                                    endpointUpdatedFailed?.invoke()
                                }
                            },
                            onError = {
                                logAction(
                                        cardProvider = HidAccessManager.cardProvider,
                                        logLevel = LogLevel.ERROR,
                                        actionName = "Endpoint update SDK",
                                        log = it?.message,
                                        kibanaMessage = KibanaMessage(
                                                "${KibanaMessage.AccessErrorSeosSDK.message} | " +
                                                        "endpointUpdateSDK | " +
                                                        "${it?.errorStatus?.asHex()}",
                                        ),
                                )

                                endpointUpdatedFailed?.invoke()
                            },
                    ),
            )
        }
    }

    /**
     * Returns the first stored key, or null when the list is empty or reading it throws; only the
     * first key is ever returned when several exist.
     */
    @UiThread
    fun getCardFromSdk(): OrigoMobileKey? {
        var card: OrigoMobileKey? = null
        try {
            // Any exception leaves card null after its stack trace is printed, so callers cannot
            // tell an error from having no key.
            card = getMobileKeysApi().mobileKeys.listMobileKeys().firstOrNull()
        } catch (e: OrigoMobileKeysException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return card
    }

    fun isEndpointSetupCompleteSDK(): Boolean {
        // A null mobileKeys gives false instead of throwing.
        return getMobileKeysApi().mobileKeys?.isEndpointSetupComplete == true
    }

    /**
     * getMobileKeysApi first attempts initialization when needed, so this reports the flag as it
     * stands after that attempt.
     */
    fun isMobileKeysFactoryInitializedSDK(): Boolean {
        return getMobileKeysApi().isInitialized
    }

    fun isScanningSDK(): Boolean {
        return getMobileKeysApi().origiReaderConnectionController.isScanning
    }

    /**
     * Opens the first listed reader only while scanning; with no scanning or no readers it does
     * nothing, and any failure to open is printed and swallowed.
     */
    fun openDoorManuallySDK() {
        if (isScanningSDK()) {
            getMobileKeysApi().origiReaderConnectionController.listReaders().firstOrNull()
                    ?.let { reader ->
                        try {
                            getMobileKeysApi().origiReaderConnectionController.openReader(
                                    reader,
                                    OrigoOpeningType.APPLICATION_SPECIFIC,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }
    }

    /**
     * Enables HCE, then starts scanning inside uiWork: a foreground scan with the notification
     * when bluetooth access is on, otherwise plain scanning. Only an IllegalStateException thrown
     * on the calling path is caught.
     */
    fun startHardwareScanningSDK() {
        try {
            getMobileKeysApi().origiReaderConnectionController.also {
                // enableHce runs directly on the caller's thread before any scanning is started.
                it.enableHce()

                uiWork {
                    // The flag is read again here, separately from the one captured in the opening
                    // triggers.
                    if (DralaniaAccess.accessConfig.isBluetoothAccessEnabled) {
                        it.startForegroundScanning(createNotification())
                    } else {
                        it.startScanning()
                    }
                }
            }

            // Logged after enableHce and after the start call has been handed to uiWork, so it
            // records the request rather than a confirmed scan.
            logAction(
                    cardProvider = HidAccessManager.cardProvider,
                    logLevel = LogLevel.INFO,
                    actionName = "Start hardware scanning",
                    log = "Hardware scanning started",
                    kibanaMessage = KibanaMessage.AccessScanning,
            )
        } catch (e: IllegalStateException) {
            // The failure entry keeps the INFO level and puts the exception message into the
            // KibanaMessage text.
            logAction(
                    cardProvider = HidAccessManager.cardProvider,
                    logLevel = LogLevel.INFO,
                    actionName = "Start hardware scanning",
                    log = "Hardware scanning failed",
                    kibanaMessage = KibanaMessage("Access scanning failed | ${e.message}"),
            )
        }
    }

    /**
     * Stops scanning inside uiWork and logs only when a scan was actually running, so repeated
     * calls are harmless and log nothing.
     */
    fun stopHardwareScanningSDK() {
        getMobileKeysApi().origiReaderConnectionController.also {
            uiWork {
                // Checked inside the uiWork block so the state is read just before stopping.
                if (it.isScanning) {
                    it.stopScanning()

                    logAction(
                            cardProvider = HidAccessManager.cardProvider,
                            logLevel = LogLevel.INFO,
                            actionName = "Stop hardware scanning",
                            log = "Hardware scanning stopped",
                            kibanaMessage = KibanaMessage.AccessStoppedScanning,
                    )
                }
            }
        }
    }

    /**
     * Unregisters this device's endpoint. The callback runs only on success; on error only the hex
     * status is logged, and neither path sends a KibanaMessage.
     */
    fun unregisterEndpointSDK(
            unregisterEndpointCallback: () -> Unit,
    ) {
        // With null mobileKeys the request is skipped and the callback never runs.
        getMobileKeysApi().mobileKeys?.let { mobileKeys ->
            mobileKeys.unregisterEndpoint(MobileKeysProgressCallbackLambda(
                    onSuccess = {
                        logAction(
                                cardProvider = HidAccessManager.cardProvider,
                                logLevel = LogLevel.INFO,
                                actionName = "Unregister endpoint",
                                log = "Unregistered",
                        )

                        unregisterEndpointCallback.invoke()
                    },
                    onError = {
                        logAction(
                                cardProvider = HidAccessManager.cardProvider,
                                logLevel = LogLevel.ERROR,
                                actionName = "Unregister endpoint",
                                log = it?.errorStatus?.asHex(),
                        )
                    },
            ),)
        }
    }
}
