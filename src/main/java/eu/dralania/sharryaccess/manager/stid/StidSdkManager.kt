/*
 * Wraps one shared ArcBlue SDK instance, created lazily from the application context on first use.
 * Startup activates it and registers scanning receivers before running its callback.
 * getCardFromSdk returns the first Vcard in the SDK's list, or null when the list is empty. The
 * start-scanning method switches on the NFC and tap features before starting the scan.
 */
package eu.dralania.sharryaccess.manager.stid

import com.mitanix.base.device.BaseApp
import com.evrivo.developmentkit.ArcBlue
import com.evrivo.developmentkit.Vcard

object StidSdkManager {

    private val arcBlueLazy: Lazy<ArcBlue> = lazy { ArcBlue.getInstance(BaseApp.instance) }

    private fun getArcBlue(): ArcBlue = arcBlueLazy.value
    const val confName: String = "Test config"

    fun applicationStartupSDK(applicationStartedCallback: () -> Unit) {
        getArcBlue().let {
            it.activate()
            // Stopping right after activation means scanning starts only through startBleScanning.
            it.stopScan()
        }
        StidConnectionManager.registerScanningReceivers()
        applicationStartedCallback.invoke()
    }

    fun unregisterEndpointSDK() {
    }

    fun endpointSetupSDK(binaryKey: String? = null, endpointSetupCallback: () -> Unit) {
        getArcBlue().downloadVcard("YOUR_STID_VCARD_KEY", "secure.stidmobile-id.com", 0)
    }

    fun getCardFromSdk(): Vcard? {
        return getArcBlue().vcardList.firstOrNull()
    }

    fun startBleScanning() {
        getArcBlue()?.let {
            it.turnNfcFeatureOn()
            it.turnTaptapOn()
            it.startScan()
        }
    }

    fun stopBleScanning() {
        getArcBlue()?.let {
            it.stopScan()
        }
    }

    fun openDoorManuallySDK() {
    }
}
