/*
 * Keeps track of one BioStar virtual access card for the signed-in user and publishes its
 * condition through cardState. Issuing, cancelling and revoking end with a call to checkCard when
 * they succeed. So does initAccess when a key is stored. checkCard first asks BiostarSdkManager
 * whether the SDK holds a card, then gets the card number and detail from the server. It maps the
 * answer to a CardState and starts or stops BLE scanning. Several answers call checkCard again, at
 * once or after a 10 s delay, so it works as a polling loop limited by the two retry counters.
 */
package eu.dralania.sharryaccess.manager.biostar

import androidx.core.content.edit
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
import kotlinx.coroutines.delay
import org.joda.time.DateTime

/**
 * A Kotlin object, so cardState and both counters are one instance shared by every caller in the
 * process.
 */
internal object BiostarAccessManager : AccessManager {
    /**
     * Counts the 10 s rechecks made while the server reports ISSUE_INITIATED and the SDK holds no
     * card. It goes back to zero only on that timeout or on a REVOKED answer.
     */
    private var retryCount = 0

    /**
     * Counts delayed rechecks after the card detail request failed while the SDK has no card. It
     * is kept apart from retryCount, so failed requests do not use up the wait for an issued card.
     */
    private var connectionRetryCount = 0

    override val cardProvider: CardProvider by lazy { CardProvider.BIOSTAR }

    override val binaryKeyName = "biostar_binary_key"

    /**
     * Starts as Unknown. Every update uses postValue, so updates can come from background work. If
     * several are posted before the main thread runs, only the last is delivered.
     */
    override val cardState = MutableLiveData<CardState>(CardState.Unknown)

    override fun cancelCard() {
        // Looks up the user's card number, then its detail, and chooses the server call by state.
        // Any success calls checkCard again to publish the new state.
        bgWork {
            BiostarApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                override fun onCardNumberReceived(cardNumber: String) {
                    BiostarApiManager.checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
                        override fun onCardReceived(accessCard: AccessCard) {
                            when (accessCard.cardState) {
                                CardStatusType.ISSUED -> {
                                    BiostarApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                                        checkCard()
                                    }
                                }

                                CardStatusType.ISSUE_INITIATED -> {
                                    // A card still being issued is cancelled with the user id
                                    // taken from the detail, not with the card number alone.
                                    BiostarApiManager.cancelVirtualCardAPI(cardNumber, accessCard.userId) {
                                        checkCard()
                                    }
                                }

                                else -> DralaniaAccess.logAction(
                                    cardProvider,
                                    LogLevel.ERROR,
                                    "Cancel card attempt",
                                    "Card in unknown state or revoked",
                                    KibanaMessage("Card in unknown state or revoked")
                                )
                            }
                        }

                        // Failures and a missing card are not reported and leave cardState as it
                        // was.
                        override fun onConnectionError(errorCode: Int?) {
                        }

                        override fun onNoCardReceived() {
                        }
                    })
                }

                override fun onConnectionError() {
                }

                override fun onNoCardNumberOnServer() {
                }
            })
        }
    }

    override fun checkCard() {
        bgWork {
            // The SDK is asked inside the background block, so every recheck reads the SDK card
            // afresh.
            if (BiostarSdkManager.getCardFromSdk()) {
                BiostarApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        println("BIOSTAR: no card SDK, card received")

                        BiostarApiManager.checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
                            override fun onCardReceived(accessCard: AccessCard) {
                                when (accessCard.cardState) {
                                    CardStatusType.ISSUED -> {
                                        println("BIOSTAR: card SDK, card received, ISSUED")
                                        // Both timestamps of the SDK card are set to the current
                                        // time, and the server detail is attached unchanged.
                                        cardState.postValue(
                                            CardState.Generated(
                                                SdkAccessCard(
                                                    cardNumber, true, DateTime.now(), DateTime.now()
                                                ), accessCard
                                            )
                                        )
                                        BiostarSdkManager.startBleScanning()
                                    }

                                    CardStatusType.ISSUE_INITIATED -> {
                                        println("BIOSTAR: card SDK, card received, ISSUE INITIATED")
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.ERROR,
                                            "Check virtual card",
                                            KibanaMessage.AccessCardIsNotActive.message,
                                            KibanaMessage.AccessCardIsNotActive
                                        )
                                        // Asks the server to activate the card. A success calls
                                        // checkCard to pick up the new state, and a failure is
                                        // ignored.
                                        BiostarApiManager.activateVirtualCardAPI(cardNumber, {
                                            checkCard()
                                        }, {
                                        })
                                        // Posted without waiting for the activation result, and
                                        // scanning starts too. NotActivated stays until a later
                                        // check posts something else.
                                        cardState.postValue(
                                            CardState.NotActivated(
                                                SdkAccessCard(
                                                    cardNumber, true, DateTime.now(), DateTime.now()
                                                ), accessCard
                                            )
                                        )
                                        BiostarSdkManager.startBleScanning()
                                    }

                                    CardStatusType.REVOKED -> {
                                        println("BIOSTAR: card SDK, card received, REVOKED")
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.WARNING,
                                            "Check virtual card",
                                            KibanaMessage.AccessCardIsRevoked.message,
                                            KibanaMessage.AccessCardIsRevoked
                                        )
                                        // A revoked card ends any issue wait, so the poll counter
                                        // starts fresh for the next issue.
                                        retryCount = 0
                                        cardState.postValue(CardState.Revoked)
                                        // Uses the number from the detail rather than cardNumber.
                                        // When it is null, no revoke is sent and checkCard is not
                                        // called again, so Revoked stays.
                                        accessCard.virtualCardNumber?.let { virtualCardNumber ->
                                            BiostarApiManager.revokePermanentlyVirtualCardFromUserAPI(
                                                virtualCardNumber
                                            ) {
                                                checkCard()
                                            }
                                        }
                                    }

                                    else -> {
                                    }
                                }
                            }

                            override fun onConnectionError(errorCode: Int?) {
                                println("BIOSTAR: card SDK, connection error, error code: $errorCode")

                                // Only the error code picks the reaction here; the retry counters
                                // are not used in this branch.
                                when (errorCode) {
                                    // A 404 is logged as another user's card and posts
                                    // DifferentUser.
                                    404 -> {
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            "Check virtual card",
                                            KibanaMessage.AccessAnotherUserCard.message,
                                            KibanaMessage.AccessAnotherUserCard
                                        )
                                        cardState.postValue(CardState.DifferentUser)
                                    }

                                    // A 403 is ignored: cardState and scanning are left as they
                                    // are.
                                    403 -> {
                                    }

                                    else -> {
                                        // Any other code, including null, starts BLE scanning on
                                        // the card the SDK holds and does not change cardState.
                                        BiostarSdkManager.startBleScanning()
                                    }
                                }
                            }

                            override fun onNoCardReceived() {
                                println("BIOSTAR: card SDK, card not received")

                                // An empty detail answer gets the same state as a 404 but is not
                                // logged.
                                cardState.postValue(CardState.DifferentUser)
                            }
                        })
                    }

                    override fun onConnectionError() {
                        println("BIOSTAR: card SDK, connection error")

                        // The number lookup failed, but the SDK still holds a card, so scanning
                        // starts and cardState is left as it was.
                        BiostarSdkManager.startBleScanning()
                    }

                    override fun onNoCardNumberOnServer() {
                        println("BIOSTAR: card SDK, card not received")

                        // The server has no number for the card the SDK holds. The stored key is
                        // removed before the recheck, so a later initAccess for this user finds no
                        // key and skips endpoint setup.
                        removeBinaryKey()
                        checkCard()
                    }
                })
            } else {
                BiostarApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                    override fun onCardNumberReceived(cardNumber: String) {
                        println("BIOSTAR: no card SDK, card received")

                        BiostarApiManager.checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
                            override fun onCardReceived(accessCard: AccessCard) {
                                when (accessCard.cardState) {
                                    CardStatusType.ISSUED -> {
                                        println("BIOSTAR: no card SDK, card received, ISSUED")
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.INFO,
                                            "Check virtual card",
                                            KibanaMessage.AccessCardIsAtAnotherDevice.message,
                                            KibanaMessage.AccessCardIsAtAnotherDevice
                                        )
                                        // The server has an issued card but this SDK holds none.
                                        // This posts DifferentDevice and leaves scanning
                                        // untouched.
                                        cardState.postValue(CardState.DifferentDevice)
                                    }

                                    CardStatusType.ISSUE_INITIATED -> {
                                        // Gives six delayed rechecks. retryCount goes from 0 to 6
                                        // over the first six ISSUE_INITIATED answers, and the
                                        // seventh finds 6 and takes the else branch. That is about
                                        // 60 s of waiting plus request time.
                                        if (retryCount < 6) {
                                            println("BIOSTAR: no card SDK, card received, ISSUE INITIATED, retry")
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.INFO,
                                                "Check virtual card",
                                                KibanaMessage.AccessExpectingCard.message,
                                                KibanaMessage.AccessExpectingCard
                                            )
                                            retryCount++
                                            bgWork {
                                                delay(10000)
                                                checkCard()
                                            }
                                        } else {
                                            retryCount = 0
                                            println("BIOSTAR: no card SDK, card received, ISSUE INITIATED, stop retrying")
                                            DralaniaAccess.logAction(
                                                cardProvider,
                                                LogLevel.ERROR,
                                                "Check virtual card",
                                                KibanaMessage.AccessExpectingCardFailedAfterTimeout.message,
                                                KibanaMessage.AccessExpectingCardFailedAfterTimeout
                                            )
                                            // cancelCard does its own lookup in the background,
                                            // while WaitingForRetryIssuing is posted at once. If
                                            // the cancel succeeds, it calls checkCard, and that
                                            // can replace this state.
                                            cancelCard()
                                            cardState.postValue(CardState.WaitingForRetryIssuing)
                                        }
                                    }

                                    CardStatusType.REVOKED -> {
                                        println("BIOSTAR: no card SDK, card received, REVOKED")
                                        DralaniaAccess.logAction(
                                            cardProvider,
                                            LogLevel.WARNING,
                                            "Check virtual card",
                                            KibanaMessage.AccessCardIsRevoked.message,
                                            KibanaMessage.AccessCardIsRevoked
                                        )
                                        retryCount = 0
                                        // Revoked is posted before the permanent revoke is sent.
                                        // The recheck after it then publishes whatever the server
                                        // reports next.
                                        cardState.postValue(CardState.Revoked)
                                        BiostarApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                                            checkCard()
                                        }
                                    }

                                    else -> {
                                    }
                                }
                            }

                            // Any error on the detail call, with no code check, retries after the
                            // same 10 s wait as the issue poll, up to six times. When none are
                            // left, the state is kept.
                            override fun onConnectionError(errorCode: Int?) {
                                println("BIOSTAR: no card SDK, detail card connection error, error code $errorCode")

                                // The counter goes back to zero only when the limit is reached, so
                                // failed detail calls from earlier rounds count toward the six.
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

                            override fun onNoCardReceived() {
                                // No state is posted, so cardState keeps its last value and no
                                // further check is scheduled.
                                println("BIOSTAR: no card SDK, no detail card received")
                            }
                        })
                    }

                    override fun onConnectionError() {
                        println("BIOSTAR: no card SDK, connection error")

                        // The number lookup failed and there is no SDK card: scanning stops and
                        // cardState stays as it was.
                        BiostarSdkManager.stopBleScanning()
                    }

                    override fun onNoCardNumberOnServer() {
                        println("BIOSTAR: no card SDK, no card number on server")

                        DralaniaAccess.logAction(
                            cardProvider,
                            LogLevel.INFO,
                            "Check virtual card",
                            KibanaMessage.AccessReadyToGenerateCard.message,
                            KibanaMessage.AccessReadyToGenerateCard
                        )
                        // Neither the server nor the SDK has a card, so the user can generate one
                        // and scanning stops.
                        cardState.postValue(CardState.ReadyToGenerate)
                        BiostarSdkManager.stopBleScanning()
                    }
                })
            }
        }
    }

    override fun destroy() {
        // Only the scanning receivers are released. cardState, the counters and the stored key
        // keep their values.
        BiostarConnectionManager.unregisterScanningReceivers()
    }

    override fun initAccess() {
        // Order matters: the SDK starts up first, then the endpoint is set up with the stored key,
        // and only then is the card checked. With no user id or no stored key, nothing runs after
        // startup and cardState is not updated.
        BiostarSdkManager.applicationStartupSDK {
            loadBinaryKey()?.let { key ->
                BiostarSdkManager.endpointSetupSDK(key) {
                    checkCard()
                }
            }
        }
    }

    override fun issueCard() {
        // Issuing is posted before the request, so observers see it even if the request fails
        // straight away.
        cardState.postValue(CardState.Issuing)

        bgWork {
            // On success the invitation code is stored as the binary key and used to set up the
            // endpoint, and checkCard runs after that setup. On failure IssuingFailed is posted.
            // With no user id the code is not stored, but endpoint setup still uses it.
            BiostarApiManager.issueVirtualCardAPI({ invitationCode: String ->
                saveBinaryKey(invitationCode)
                BiostarSdkManager.endpointSetupSDK(invitationCode) {
                    checkCard()
                }
            }, {
                cardState.postValue(CardState.IssuingFailed)
            })
        }
    }

    override fun loadBinaryKey(): String? =
        DralaniaAccess.userIdCallback.invoke()?.run {
            DralaniaAccess.sharedPreferences.getString("$binaryKeyName/$this", null)
        }

    override fun openDoorManually() {
        BiostarSdkManager.openDoorManuallySDK()
    }

    override fun removeBinaryKey() {
        // Without a user id nothing is removed. The edit is written with the default apply of the
        // KTX edit helper.
        DralaniaAccess.userIdCallback.invoke()?.let { userId ->
            DralaniaAccess.sharedPreferences.edit {
                remove("$binaryKeyName/$userId")
            }
        }
    }

    override fun revokeCard() {
        bgWork {
            // Revokes whatever number the server returns, without checking the card state, then
            // rechecks. Lookup failures and a missing number are ignored.
            BiostarApiManager.getVirtualCardNumberAPI(object : VirtualCardNumberCallback {
                override fun onCardNumberReceived(cardNumber: String) {
                    BiostarApiManager.revokePermanentlyVirtualCardFromUserAPI(cardNumber) {
                        checkCard()
                    }
                }

                override fun onConnectionError() {
                }

                override fun onNoCardNumberOnServer() {
                }
            })
        }
    }

    override fun saveBinaryKey(newBinaryKey: String?) {
        // Uses the same per-user key as loadBinaryKey. Passing null removes the entry, as
        // putString with null does in SharedPreferences, and without a user id nothing is written.
        DralaniaAccess.userIdCallback.invoke()?.let { userId ->
            DralaniaAccess.sharedPreferences.edit {
                putString("$binaryKeyName/$userId", newBinaryKey)
            }
        }
    }

    override fun stopScanning() {
        BiostarSdkManager.stopBleScanning()
    }

    /**
     * Always returns true, whatever the scanner is doing.
     */
    override fun isScanning() = true

    /**
     * Always returns true, even before initAccess has run.
     */
    override fun isSdkInitialized() = true
}
