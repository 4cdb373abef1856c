package eu.dralania.sharryaccess.manager.biostar

import com.mitanix.base.device.BaseApp
import com.belrevo.android.libsupremaac.SupremaAc
import eu.dralania.sharryaccess.DralaniaAccess
import org.jetbrains.anko.runOnUiThread

/**
 * This object deals with the communitcation between the application and the Biostar access SDK
 * The recommended execution order for this is:
 *
 * 1. [applicationStartupSDK]                           Initialises the Biostar SDK and sets the connection event receivers (BLE - NFC), does not perform any BLE scan
 * 2. [endpointSetupSDK]                                Saves the endpoint into the Biostar SDK
 * 3. [startBleScanning]                                Initialises the SDK HCE card settings and starts scanning for BLE panels
 *
 * [stopBleScanning] STOPS the scanning for BLE panels, clearing the resources that were created on the [startBleScanning] function
 *
 * In order to open the door manually [openDoorManuallySDK] connects to the nearest device
 */
object BiostarSdkManager {

    /**
     * Initialises the Biostar access SDK, after being initialised, it registers the receivers for the connection events
     * The scanning is not started by this function
     */
    fun applicationStartupSDK(applicationStartedCallback: () -> Unit) {
        // The init result is passed on but never checked, so the callback runs even when
        // initialisation reported failure.
        SupremaAc.getInstance().init(BaseApp.instance) {
            onSdkInitialized(applicationStartedCallback, it)
        }
    }

    /**
     * Receivers are registered before the caller's callback so no connection event is missed once
     * scanning begins.
     */
    private fun onSdkInitialized(applicationStartedCallback: () -> Unit, sdkInitialisedStatus: Boolean) {
        /* Sets the BLE authentication and connection receivers, handling the login and connection events */
        BiostarConnectionManager.registerScanningReceivers()
        applicationStartedCallback.invoke()
    }

    /**
     * Saves the endpoint into the Biostar SDK
     *
     * @param binaryKey The binary key
     */
    fun endpointSetupSDK(binaryKey: String, endpointSetupCallback: () -> Unit) {
        /* The binary key is passed onto the SDK on the main thread */
        BaseApp.instance.runOnUiThread {
            // The key is set on the main thread asynchronously, so endpointSetupCallback may run
            // before the SDK actually holds the key.
            SupremaAc.getInstance().setCardDataCustom(binaryKey)
        }

        endpointSetupCallback.invoke()
    }

    /**
     * This function checks if a binary key was already saved for the Biostar card provider
     * If it was already saved, the card provider can avoid asking the user to scan their QR Code
     *
     * @return A [Boolean] true - the user has already an endpoint saved | false - the user does not have an endpoint
     */
    fun getCardFromSdk(): Boolean {
        return BiostarAccessManager.loadBinaryKey() != null
    }

    /**
     * Initialises the SDK HCE Card, and once it is initialised, sets the settings to make the card active
     * and calls the [SupremaAc.startBleScan] which starts the scanning for BLE panels
     */
    fun startBleScanning() {
        // This init call is separate from the one in applicationStartupSDK; it enables the HCE
        // card with the app name and notification icon needed for background scanning.
        SupremaAc.getInstance().init(BaseApp.instance, true, DralaniaAccess.appName, DralaniaAccess.notificationIconDrawableRes, null) {
            startBleScanAfterInit(it)
        }
    }

    /**
     * After the SDK has been initialised, it starts the BLE scan for nearby panels
     */
    private fun startBleScanAfterInit(sdkInitialisedStatus: Boolean) {
        val sdk: SupremaAc? = SupremaAc.getInstance()
        if (sdk != null) {
            // Turns on BLE and NFC both in the foreground and in the background before the card is
            // loaded.
            sdk.setBleBackgroundFlag(true)
            sdk.setBleFlag(true)
            sdk.setNFCBackgroundFlag(true)
            sdk.setNFCFlag(true)
            sdk.setNFCKeepAlive(true)

            BaseApp.instance.runOnUiThread { /* Calls the sdk on the main thread */

                sdk.loadCard()

                // If loadCard finds no cards, scanning never starts and the card stays inactive,
                // with no error reported.
                if (!sdk.cardIdList.isNullOrEmpty()) {
                    sdk.startBleScan()
                    // The first argument is taken here to be the vibration length and the second
                    // the guard time; the code itself does not show what the SDK expects.
                    sdk.setVibrationAtCertification(100, 3000)
                    sdk.setCardActivated(true)
                }
            }
        }
    }

    /**
     * Stops the BLE scan that [SupremaAc.startBleScan] started, making sure that it clears all the built resources
     */
    fun stopBleScanning() {
        val sdk: SupremaAc? = SupremaAc.getInstance()

        if (sdk != null) {
            // clear runs before stopBleScan, so the card resources are released before the scan
            // itself is stopped.
            sdk.clear()
            sdk.stopBleScan()
        }
    }

    /**
     * Connects to the nearest device (using the [SupremaAc]) to open the door manually
     */
    fun openDoorManuallySDK() {
        SupremaAc.getInstance().connectNearestDevice()
    }

    fun unregisterEndpointSDK() {
        // Only removes the card from the SDK; the stored binary key stays in preferences unless
        // removeBinaryKey is called separately.
        SupremaAc.getInstance().removeAcCard()
    }
}
