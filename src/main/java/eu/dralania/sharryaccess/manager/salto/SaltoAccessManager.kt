/*
 * Manages the Salto access card by getting or generating a binary key through SaltoApiManager on
 * background work and publishing the result as CardState LiveData. checkCard and issueCard handle
 * the reply the same way. A received key goes to updateBinaryKey. A missing key resets the state
 * to ReadyToGenerate. An error falls back to the key saved locally. updateBinaryKey saves the key,
 * looks up the issue date through two chained API calls, then posts Generated and starts NFC
 * scanning with the key; openDoorManually reuses the saved key for BLE opening.
 */
package eu.dralania.sharryaccess.manager.salto

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.bgWork
import eu.dralania.sharryaccess.data.json.response.BinaryKeyJson
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.SdkAccessCard
import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharryaccess.manager.hid.AccessCardCallback
import eu.dralania.sharryaccess.manager.hid.VirtualCardNumberCallback
import org.joda.time.DateTime

object SaltoAccessManager: AccessManager {

    private val cardProviderLazy = lazy { CardProvider.SALTO }
    override val cardProvider by cardProviderLazy

    /**
     * Starts as Unknown. Updates use postValue because they arrive from background work and API
     * callbacks, not the main thread.
     */
    private val cardStateLiveData = MutableLiveData<CardState>(CardState.Unknown)
    /**
     * Exposes the same MutableLiveData, so issueCard can post through it directly.
     */
    override val cardState = cardStateLiveData
    override val binaryKeyName = "salto_binary_key"

    /**
     * These report a ready, scanning SDK regardless of its actual state, and initAccess has
     * nothing to set up.
     */
    override fun isSdkInitialized() = true
    override fun initAccess() {}
    override fun isScanning(): Boolean = true
    override fun destroy() {
        SaltoSdkManager.stopNfcScanning()
    }

    override fun checkCard() {
        bgWork {
            SaltoApiManager.getBinaryKey(object : SaltoApiManager.BinaryKeyCallback {
                override fun keyReceived(binaryKey: BinaryKeyJson) {
                    updateBinaryKey(binaryKey)
                }

                override fun keyNotReceived() {
                    updateBinaryKey(null)
                }

                override fun keyError() {
                    // Rebuilds a reply from the stored key with no card number; if no key is
                    // stored, the card state is left as it was.
                    loadBinaryKey()?.let { binaryKey -> updateBinaryKey(BinaryKeyJson(binaryKey, null)) }
                }
            })
        }
    }

    override fun stopScanning() {
        SaltoSdkManager.stopNfcScanning()
    }

    override fun issueCard() {
        // Issuing is posted before the request, so observers see progress until updateBinaryKey
        // posts the outcome.
        cardState.postValue(CardState.Issuing)
        bgWork {
            SaltoApiManager.generateBinaryKey(object : SaltoApiManager.BinaryKeyCallback {
                override fun keyReceived(binaryKey: BinaryKeyJson) {
                    updateBinaryKey(binaryKey)
                }

                override fun keyNotReceived() {
                    updateBinaryKey(null)
                }

                override fun keyError() {
                    loadBinaryKey()?.let { binaryKey -> updateBinaryKey(BinaryKeyJson(binaryKey, null)) }
                }
            })
        }
    }

    override fun revokeCard() {
    }

    override fun cancelCard() {
    }

    override fun openDoorManually() {
        // Nothing happens when no key has been saved.
        loadBinaryKey()?.let { binaryKey ->
            SaltoSdkManager.startBleOpening(binaryKey)
        }
    }

    internal fun updateBinaryKey(binaryKeyJson: BinaryKeyJson?) {
        // The key is saved before the slower issue-date lookup, so a later loadBinaryKey fallback
        // already finds it.
        saveBinaryKey(binaryKeyJson?.binaryKey)
        // State is posted only once the lookup answers; its failure branches pass a null date
        // rather than skipping the callback.
        loadIssueCardDateTime { issueDateTime ->
            if(binaryKeyJson == null || binaryKeyJson.binaryKey == null) {
                cardStateLiveData.postValue(CardState.ReadyToGenerate)
                SaltoSdkManager.stopNfcScanning()
            } else {
                // Part of the binary key stands in for the card number when the server sends none
                val shortKey = binaryKeyJson.binaryKey.substring(binaryKeyJson.binaryKey.lastIndex - 4, binaryKeyJson.binaryKey.lastIndex)
                // For key "ABCDEFGH", lastIndex is 7 and substring(3, 7) gives "DEFG", excluding
                // the final character.
                cardStateLiveData.postValue(
                    CardState.Generated(
                        SdkAccessCard(binaryKeyJson.cardNumber ?: shortKey, true, null, null),
                        AccessCard(binaryKeyJson.cardNumber ?: shortKey, true, CardStatusType.ISSUED, null, issueDateTime)
                    )
                )

                // Scanning starts only after the Generated state has been posted.
                SaltoSdkManager.startNfcScanning(binaryKeyJson.binaryKey)
            }
        }
    }

    /**
     * Gets the virtual card number first, then that card's details, and passes on createdAt; any
     * missing number, missing card or connection error yields null.
     */
    private fun loadIssueCardDateTime(issueCardDateTimeCallback: (DateTime?) -> Unit) {
        SaltoApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
            override fun onCardNumberReceived(cardNumber: String) {
                SaltoApiManager.checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
                    override fun onCardReceived(accessCard: AccessCard) {
                        issueCardDateTimeCallback(accessCard.createdAt)
                    }

                    override fun onNoCardReceived() {
                        issueCardDateTimeCallback(null)
                    }

                    override fun onConnectionError(errorCode: Int?) {
                        issueCardDateTimeCallback(null)
                    }
                })
            }

            override fun onNoCardNumberOnServer() {
                issueCardDateTimeCallback(null)
            }

            override fun onConnectionError() {
                issueCardDateTimeCallback(null)
            }
        })
    }

}
