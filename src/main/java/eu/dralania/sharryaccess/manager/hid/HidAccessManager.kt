/*
 * Tracks one virtual access card by matching the key held in the device SDK against the card
 * record on the server, and publishes the result as a CardState through cardState. checkCard is
 * the central step: it reads the SDK key, asks the server for the card's details and maps each
 * server status to a posted state and to starting or stopping hardware scanning. issueCard,
 * cancelCard, revokeCard and initAccess each start a server or SDK call, and their success
 * callbacks call checkCard again, so checkCard can run several times in a row. Because this is a
 * singleton object, the two retry counters are process-wide state shared by every one of these
 * recursive checks.
 */
package eu.dralania.sharryaccess.manager.hid

import androidx.lifecycle.MutableLiveData
import com.mitanix.base.device.extension.bgWork
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardProvider
import eu.dralania.sharryaccess.domain.entity.CardState
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import eu.dralania.sharryaccess.domain.entity.SdkAccessCard
import eu.dralania.sharryaccess.manager.AccessManager
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel
import kotlinx.coroutines.delay

/**
 * HID SDK.
 */
object HidAccessManager : AccessManager {

    /**
     * Counts delayed rechecks made while the server reports ISSUE_INITIATED but the SDK holds no
     * key. After six rechecks, ten seconds apart, the next such result resets it to 0 and gives up
     * on the card; a REVOKED result also resets it.
     */
    private var retryCount = 0

    /**
     * Counts delayed rechecks after the card detail request failed while the SDK has no key. It is
     * kept apart from retryCount, so failed requests do not use up the wait for an issued card.
     */
    private var connectionRetryCount = 0

    /**
     * Fixed provider tag passed as the first argument of every logAction call below.
     */
    override val cardProvider: CardProvider by lazy {
        CardProvider.HID
    }

    /**
     * Starts as Unknown. Every update uses postValue, which can be called from any thread and
     * delivers on the main thread; if several values are posted before the main thread runs,
     * observers see only the last one.
     */
    override val cardState =
        MutableLiveData<CardState>(CardState.Unknown)

    override val binaryKeyName: String = "hid_binary_key"

    /**
     * Looks up the user's card number on the server, fetches that card's details and then
     * withdraws it in the way its status allows, ending with a new checkCard. This method never
     * posts to cardState itself, so any change visible to observers comes from that final
     * checkCard.
     */
    override fun cancelCard() {
        bgWork {
            HidApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                override fun onCardNumberReceived(cardNumber: String) {
                    HidApiManager.checkVirtualCardDetailAPI(cardNumber, object :
                        AccessCardCallback {
                        override fun onCardReceived(accessCard: AccessCard) {
                            // A card still being issued is cancelled with the userId from its
                            // server record, and an issued card is revoked permanently. Any other
                            // status, such as REVOKED, is only logged and no recheck follows.
                            when (accessCard.cardState) {
                                CardStatusType.ISSUE_INITIATED -> {
                                    HidApiManager.cancelVirtualCardAPI(cardNumber, accessCard.userId) {
                                        checkCard()
                                    }
                                }
                                CardStatusType.ISSUED -> {
                                    HidApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                                        checkCard()
                                    }
                                }
                                else -> {
                                    DralaniaAccess.logAction(
                                        cardProvider, LogLevel.ERROR, "Cancel card attempt",
                                        "Card in unknown state or revoked",
                                        KibanaMessage("Card in unknown state or revoked")
                                    )
                                }
                            }
                        }

                        // A missing card record, a failed detail request and a failed number
                        // lookup below all end the cancel silently, so cardState keeps its last
                        // value.
                        override fun onNoCardReceived() {
                        }

                        override fun onConnectionError(errorCode: Int?) {
                        }
                    })
                }

                override fun onNoCardNumberOnServer() {
                }

                override fun onConnectionError() {
                }
            })
        }
    }

    /**
     * Chooses between two branches. If the SDK holds a key with a card number, that number is
     * checked on the server. Otherwise the server is asked which card number the user has, which
     * tells apart an issued card kept on another device, a card still being issued, and no card at
     * all.
     */
    override fun checkCard() {
        // Read once, before the background block starts, so every callback below works on this
        // same snapshot of the SDK key.
        val sdkCard = HidSdkManager.getCardFromSdk()
        bgWork {
            val cardNumber = sdkCard?.cardNumber
            // Both values must be present. A key without a card number takes the server-lookup
            // branch, just like having no key at all.
            if (sdkCard != null && cardNumber != null) {
                HidApiManager.checkVirtualCardDetailAPI(cardNumber, object :
                    AccessCardCallback {
                    override fun onCardReceived(accessCard: AccessCard) {
                        when (accessCard.cardState) {
                            // Server and device agree: the state carries both the SDK key and the
                            // server record, and scanning starts so the key can be used at
                            // readers.
                            CardStatusType.ISSUED -> {
                                println("HID: card SDK, card received, ISSUED")
                                cardState.postValue(
                                    CardState.Generated(
                                        SdkAccessCard.fromOrigoMobileKey(sdkCard),
                                        accessCard
                                    )
                                )
                                HidSdkManager.startHardwareScanningSDK()
                            }
                            // The device already has the key but the server has not activated it.
                            // Activation is requested and its success leads to a new checkCard.
                            // NotActivated is posted and scanning starts at once, without waiting
                            // for that result, so the next check replaces this state once
                            // activation succeeds.
                            CardStatusType.ISSUE_INITIATED -> {
                                println("HID: card SDK, card received, ISSUE INITIATED")
                                DralaniaAccess.logAction(
                                    cardProvider,
                                    LogLevel.ERROR,
                                    "Check virtual card",
                                    KibanaMessage.AccessCardIsNotActive.message,
                                    KibanaMessage.AccessCardIsNotActive
                                )
                                // activate card
                                HidApiManager.activateVirtualCardAPI(cardNumber, {
                                    checkCard()
                                }, {
                                    // error
                                })
                                cardState.postValue(
                                    CardState.NotActivated(
                                        SdkAccessCard.fromOrigoMobileKey(sdkCard),
                                        accessCard
                                    )
                                )
                                HidSdkManager.startHardwareScanningSDK()
                            }
                            // Revoked is posted first. The permanent revoke at the server then
                            // runs, and its completion triggers another checkCard to settle the
                            // final state. retryCount is cleared so a card issued later gets a
                            // full set of rechecks.
                            CardStatusType.REVOKED -> {
                                println("HID: card SDK, card received, REVOKED")
                                DralaniaAccess.logAction(
                                    cardProvider,
                                    LogLevel.WARNING,
                                    "Check virtual card",
                                    KibanaMessage.AccessCardIsRevoked.message,
                                    KibanaMessage.AccessCardIsRevoked
                                )
                                retryCount = 0
                                // revoke the card at the server
                                cardState.postValue(CardState.Revoked)
                                HidApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                                    checkCard()
                                }
                            }
                            else -> {
                                // Any status other than ISSUED, ISSUE_INITIATED or REVOKED is
                                // treated as having no usable card: the user may generate one, and
                                // scanning stops.
                                println("HID: card SDK, card received, UNKNOWN STATE")
                                DralaniaAccess.logAction(
                                    cardProvider,
                                    LogLevel.INFO,
                                    "Check virtual card",
                                    KibanaMessage.AccessReadyToGenerateCard.message,
                                    KibanaMessage.AccessReadyToGenerateCard
                                )
                                cardState.postValue(CardState.ReadyToGenerate)
                                HidSdkManager.stopHardwareScanningSDK()
                            }
                        }
                    }

                    // The SDK has a key, but the server returned no record for its number, so the
                    // key is treated as belonging to another user.
                    override fun onNoCardReceived() {
                        println("HID: card SDK, card not received")
                        cardState.postValue(CardState.DifferentUser)
                    }

                    override fun onConnectionError(errorCode: Int?) {
                        println("HID: card SDK, connection error, error code: $errorCode")
                        // Error codes are mapped as follows. 404 means another user's card. 403
                        // posts nothing. Any other code, including null, posts Generated with a
                        // null server record and starts scanning, so the stored key is still
                        // offered to readers while the server details are unavailable.
                        when(errorCode) {
                            404 -> { // card does not belong to the application user
                                DralaniaAccess.logAction(
                                    cardProvider,
                                    LogLevel.INFO,
                                    "Check virtual card",
                                    KibanaMessage.AccessAnotherUserCard.message,
                                    KibanaMessage.AccessAnotherUserCard
                                )
                                cardState.postValue(CardState.DifferentUser)
                            }
                            403 -> { // state is left unchanged
                            }
                            else -> { // on other errors, use the SDK card without server details
                                cardState.postValue(CardState.Generated(SdkAccessCard.fromOrigoMobileKey(sdkCard), null))
                                HidSdkManager.startHardwareScanningSDK()
                            }
                        }
                    }
                })
            } else {
                // No usable SDK key: the server is asked for the user's card number, and that
                // card's status decides the state.
                HidApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        println("HID: no card SDK, card received")
                        HidApiManager.checkVirtualCardDetailAPI(
                            cardNumber,
                            object : AccessCardCallback {
                                override fun onCardReceived(accessCard: AccessCard) {
                                    when (accessCard.cardState) {
                                        // The server says the card is issued, yet this device has
                                        // no key, so the card must live on another device.
                                        CardStatusType.ISSUED -> {
                                            println("HID: no card SDK, card received, ISSUED")
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.INFO,
                                                "Check virtual card",
                                                KibanaMessage.AccessCardIsAtAnotherDevice.message,
                                                KibanaMessage.AccessCardIsAtAnotherDevice
                                            )
                                            cardState.postValue(CardState.DifferentDevice)
                                        }
                                        CardStatusType.ISSUE_INITIATED -> {
                                            // retry checking card after a time delay
                                            if (retryCount < 6) {
                                                println("HID: no card SDK, card received, ISSUE INITIATED, retry")
                                                DralaniaAccess.logAction(
                                                    cardProvider, LogLevel.INFO, "Check virtual card",
                                                    KibanaMessage.AccessExpectingCard.message,
                                                    KibanaMessage.AccessExpectingCard
                                                )
                                                retryCount++
                                                bgWork {
                                                    delay(10000)
                                                    HidSdkManager.endpointUpdateSDK({
                                                        checkCard()
                                                    }, {
                                                        checkCard()
                                                    })
                                                }
                                            } else {
                                                retryCount = 0
                                                println("HID: no card SDK, card received, ISSUE INITIATED, stop retrying")
                                                DralaniaAccess.logAction(
                                                    cardProvider, LogLevel.ERROR, "Check virtual card",
                                                    KibanaMessage.AccessExpectingCardFailedAfterTimeout.message,
                                                    KibanaMessage.AccessExpectingCardFailedAfterTimeout
                                                )
                                                // cancelCard runs its own lookup in the background
                                                // and ends in another checkCard. That later check
                                                // can replace the WaitingForRetryIssuing posted
                                                // next.
                                                cancelCard()
                                                cardState.postValue(CardState.WaitingForRetryIssuing)
                                            }
                                        }
                                        CardStatusType.REVOKED -> {
                                            println("HID: no card SDK, card received, REVOKED")
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.WARNING,
                                                "Check virtual card",
                                                KibanaMessage.AccessCardIsRevoked.message,
                                                KibanaMessage.AccessCardIsRevoked
                                            )
                                            // Same sequence as the REVOKED case with an SDK key:
                                            // reset the counter, post Revoked, revoke permanently
                                            // at the server, then recheck.
                                            retryCount = 0
                                            // revoke the card at the server
                                            cardState.postValue(CardState.Revoked)
                                            HidApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                cardNumber
                                            ) {
                                                checkCard()
                                            }
                                        }
                                        else -> {
                                            // Any other status means the user has no usable card
                                            // yet, so generating one is offered and scanning
                                            // stops.
                                            println("HID: no card SDK, card received, UNKNOWN STATE")
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.INFO,
                                                "Check virtual card",
                                                KibanaMessage.AccessReadyToGenerateCard.message,
                                                KibanaMessage.AccessReadyToGenerateCard
                                            )
                                            cardState.postValue(CardState.ReadyToGenerate)
                                            HidSdkManager.stopHardwareScanningSDK()
                                        }
                                    }
                                }

                                override fun onNoCardReceived() {
                                    println("HID: no card SDK, no detail card received")
                                    // no state is posted, the previous one is preserved
                                }

                                // With the limit of 6, the first six failures each schedule a
                                // check 10000 ms later. The next failure resets the count to 0 and
                                // schedules nothing. The count is shared by all checks, not kept
                                // for each chain of calls.
                                override fun onConnectionError(errorCode: Int?) {
                                    println("HID: no card SDK, detail card connection error, error code $errorCode")
                                    // The whole check runs again after a delay, and each attempt
                                    // uses up one retry. When none are left, the state is kept.
                                    if (connectionRetryCount < 6) {
                                        connectionRetryCount++
                                        bgWork {
                                            delay(10000)
                                            checkCard()
                                        }
                                    } else {
                                        connectionRetryCount = 0
                                    }
                                }
                            })
                    }

                    // The card number lookup itself failed: scanning stops, and no state is
                    // posted.
                    override fun onConnectionError() {
                        println("HID: no card SDK, connection error")
                        // keeps the most recent card state
                        HidSdkManager.stopHardwareScanningSDK()
                    }

                    // The server has no card for this user, so the user may generate one, and
                    // scanning stops.
                    override fun onNoCardNumberOnServer() {
                        println("HID: no card SDK, no card number on server")
                        DralaniaAccess.logAction(
                            cardProvider, LogLevel.INFO, "Check virtual card",
                            KibanaMessage.AccessReadyToGenerateCard.message,
                            KibanaMessage.AccessReadyToGenerateCard
                        )
                        cardState.postValue(CardState.ReadyToGenerate)
                        HidSdkManager.stopHardwareScanningSDK()
                    }
                })
            }
        }
    }

    /**
     * Only unregisters the scanning receivers. cardState and both retry counters keep their
     * values.
     */
    override fun destroy() {
        HidConnectionManager.unregisterScanningReceivers()
    }

    /**
     * The SDK is started first. Only if an endpoint is already set up is it refreshed, followed by
     * checkCard on success. Otherwise no check is started from here, and cardState remains
     * whatever it was.
     */
    override fun initAccess() {
        HidSdkManager.applicationStartupSDK {
            if (HidSdkManager.isEndpointSetupCompleteSDK())  // endpoint already set up
                HidSdkManager.endpointUpdateSDK ({ // onSuccess
                    checkCard()
                })
        }
    }

    override fun isScanning(): Boolean {
        return HidSdkManager.isScanningSDK()
    }

    override fun isSdkInitialized(): Boolean {
        return HidSdkManager.isMobileKeysFactoryInitializedSDK()
    }

    /**
     * Issuing is posted before any network call so observers see it at once. The value returned
     * when the server issues the card is passed to endpointSetupSDK, then the endpoint is updated,
     * and only then does checkCard read the new key. Only a server-side issue failure posts
     * IssuingFailed. endpointSetupSDK and endpointUpdateSDK are given success callbacks only.
     */
    override fun issueCard() {
        cardState.postValue(CardState.Issuing)
        bgWork {
            HidApiManager.issueVirtualCardAPI({
                HidSdkManager.endpointSetupSDK(it, {
                    HidSdkManager.endpointUpdateSDK({
                        checkCard()
                    })
                })
            }, {
                cardState.postValue(CardState.IssuingFailed)
            })
        }
    }

    override fun openDoorManually() {
        HidSdkManager.openDoorManuallySDK()
    }

    /**
     * Revokes the user's card permanently whatever its status, then calls checkCard. A missing
     * card number or a failed lookup leaves everything unchanged.
     */
    override fun revokeCard() {
        bgWork {
            HidApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                override fun onCardNumberReceived(cardNumber: String) {
                    HidApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                        checkCard()
                    }
                }

                override fun onNoCardNumberOnServer() {
                }

                override fun onConnectionError() {
                }
            })
        }
    }

    /**
     * Only stops hardware scanning. The next checkCard that finds an issued or not-yet-activated
     * card starts scanning again.
     */
    override fun stopScanning() {
        HidSdkManager.stopHardwareScanningSDK()
    }
}
