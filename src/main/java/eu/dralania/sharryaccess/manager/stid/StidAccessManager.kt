/*
 * Implements AccessManager for the STID provider as a singleton, sending device work to
 * StidSdkManager and server calls to StidApiManager. initAccess runs SDK startup, then endpoint
 * setup, passing checkCard as the setup callback. checkCard reads the SDK's card, publishes it
 * through cardState, and starts or stops BLE scanning to match. cancelCard and revokeCard run on a
 * background worker, change the card on the server, then call checkCard again.
 */
package eu.dralania.sharryaccess.manager.stid

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.bgWork
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.SdkAccessCard
import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharryaccess.manager.hid.AccessCardCallback
import eu.dralania.sharryaccess.manager.hid.VirtualCardNumberCallback
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel
import org.joda.time.DateTime

object StidAccessManager : AccessManager {

    override val binaryKeyName: String = "stid_binary_key"

    override val cardProvider: CardProvider by lazy { CardProvider.STID }

    /**
     * Starts at Unknown until checkCard posts a state. postValue is used throughout so the
     * background server callbacks can update it.
     */
    override val cardState: MutableLiveData<CardState> = MutableLiveData<CardState>(CardState.Unknown)

    override fun isScanning(): Boolean {
        return true
    }

    override fun isSdkInitialized(): Boolean {
        return true
    }

    override fun issueCard() {
    }


    /**
     * Looks up the virtual card number, fetches that card's server details, and picks the server
     * call by its status. Connection errors, a missing number and a missing card are ignored, so
     * cardState stays as it was.
     */
    override fun cancelCard() {
            bgWork {
            StidApiManager.getVirtualCardNumberAPI(object: VirtualCardNumberCallback {
                override fun onCardNumberReceived(cardNumber: String) {
                    StidApiManager.checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
                        override fun onCardReceived(accessCard: AccessCard) {
                            // ISSUED cards are revoked permanently and ISSUE_INITIATED cards are
                            // cancelled with the card's userId. Any other status is only logged,
                            // with no server change and no checkCard.
                            when(accessCard.cardState) {
                                CardStatusType.ISSUED -> {
                                   StidApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                                       checkCard()
                                   }
                                }
                                CardStatusType.ISSUE_INITIATED -> {
                                    StidApiManager.cancelVirtualCardAPI(cardNumber, accessCard.userId) {
                                        checkCard()
                                    }
                                }
                                else -> {
                                    DralaniaAccess.logAction(cardProvider, LogLevel.ERROR, "Cancel card attempt", "Card in unknown state or revoked", KibanaMessage("Card in unknown state or revoked"))
                                }
                            }
                        }
                        override fun onConnectionError(errorCode: Int?) { }
                        override fun onNoCardReceived() { }
                    })
                }
                override fun onConnectionError() { }
                override fun onNoCardNumberOnServer() { }
            })
        }
    }

    override fun checkCard() {
        // Only the first card the SDK holds is used. If the SDK holds none, the state returns to
        // Unknown and scanning is stopped.
        StidSdkManager.getCardFromSdk()?.also { sdkCard ->
            System.out.println("STID: card SDK, card received, ISSUED")
            // Both timestamps are the current time. The SDK card's name fills the first argument
            // of both entities, and its index, widened to Long, is the fourth argument of
            // AccessCard.
            val card = SdkAccessCard(sdkCard.name, true, DateTime.now(), DateTime.now())
            val accessCard = AccessCard(sdkCard.name, true, CardStatusType.ISSUED, sdkCard.index.toLong(), DateTime.now())
            cardState.postValue(CardState.Generated(card, accessCard))
            // Starting the scan here ties BLE scanning to having a card.
            StidSdkManager.startBleScanning()
        } ?: run {
            cardState.postValue(CardState.Unknown)
            StidSdkManager.stopBleScanning()
        }
    }

    override fun destroy() {
        // Only the scanning receivers are released here; scanning itself is stopped through
        // stopScanning.
        StidConnectionManager.unregisterScanningReceivers()
    }

    override fun initAccess() {
        // The nested callbacks keep SDK startup ahead of endpoint setup.
        StidSdkManager.applicationStartupSDK {
            StidSdkManager.endpointSetupSDK {
                checkCard()
            }
        }
    }

    override fun openDoorManually() {
        StidSdkManager.openDoorManuallySDK()
    }

    /**
     * Unlike cancelCard, this revokes permanently without checking the card's server status.
     * Server errors and a missing card number are ignored.
     */
    override fun revokeCard() {
        bgWork {
            StidApiManager.getVirtualCardNumberAPI(object: VirtualCardNumberCallback {
                override fun onCardNumberReceived(cardNumber: String) {
                    StidApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                        checkCard()
                    }
                }
                override fun onConnectionError() { }
                override fun onNoCardNumberOnServer() { }
            })
        }
    }

    override fun stopScanning() {
        StidSdkManager.stopBleScanning()
    }
}
