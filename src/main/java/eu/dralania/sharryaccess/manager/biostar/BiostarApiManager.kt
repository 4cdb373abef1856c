/*
 * Wraps the server-side card endpoints used for the virtual access card: activating, cancelling,
 * checking, looking up, issuing and permanently revoking it. Each method passes the outcome of its
 * AccessApi request to three branches of execute: success, failure and network error. In each
 * branch the outcome is logged through DralaniaAccess and the caller is told through a lambda or
 * callback interface. The object shares one accessApi instance and an activation guard flag across
 * calls. After a confirmed cancel or revoke, the local endpoint is unregistered through
 * BiostarSdkManager. Revoking first looks the card up through checkVirtualCardDetailAPI to obtain
 * the user id.
 */
package eu.dralania.sharryaccess.manager.biostar

import androidx.annotation.WorkerThread
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.extension.execute
import eu.dralania.sharryaccess.data.json.request.RevokeCardRequestJson
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.AccessCardActionState
import eu.dralania.sharryaccess.domain.entity.AccessCardActionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.data.mapper.AccessCardMapper
import eu.dralania.sharryaccess.manager.hid.AccessCardCallback
import eu.dralania.sharryaccess.manager.hid.VirtualCardNumberCallback
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * A singleton, so the accessApi instance and the activation flag are shared by every caller in the
 * process.
 */
object BiostarApiManager {

    /**
     * The API instance is taken from DralaniaAccess once, when this object is first initialised, and
     * reused for every call.
     */
    private val accessApi: AccessApi = DralaniaAccess.accessApiInstance

    // Set while an activation request is running; further activation calls are ignored until it finishes
    private var activationInProgress = false

    /**
     * Reports exactly one of onActivated or onActivationFailed per request that is actually sent.
     * Activation counts as successful only when the parsed body says so.
     */
    @WorkerThread
    fun activateVirtualCardAPI(
        cardNumber: String,
        onActivated: () -> Unit,
        onActivationFailed: () -> Unit
    ) {
        // A call dropped by this guard returns at once and invokes neither callback. A caller
        // waiting on a result from an overlapping activation therefore hears nothing.
        if (activationInProgress) return
        // Each of the three branches below clears this flag, and nothing else in the object does.
        // If none of them ever runs, later activations stay blocked.
        activationInProgress = true

        // The START entry is written before the request, so every FINISH entry below pairs with
        // it.
        DralaniaAccess.logAccessCardAction(AccessCardActionType.ACTIVATE_CARD, AccessCardActionState.START)

        // An HTTP success alone is not enough. If the body is null, or its success field is false
        // or null, the code takes the failure path.
        accessApi.activateVirtualCard(cardNumber).execute(
            success = { response, _ ->
                if (response.body()?.success == true) {
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Activate virtual card", response.message(), KibanaMessage("Access card activated"))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.ACTIVATE_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // Runs only after both log entries for the success have been written.
                    onActivated()
                } else {
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Activate virtual card", response.message(), KibanaMessage("Access card not activated | " + response.message()))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.ACTIVATE_CARD, AccessCardActionState.FINISH_FAILED)
                    // This callback carries no reason, so the caller cannot tell a rejected body
                    // from a transport failure.
                    onActivationFailed()
                }
                activationInProgress = false
            },
            failure = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Activate virtual card", it.error ?: "", KibanaMessage("Access card activation failed | " + it.error))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.ACTIVATE_CARD, AccessCardActionState.FINISH_FAILED)
                onActivationFailed()
                activationInProgress = false
            },
            networkError = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Activate virtual card", KibanaMessage.AccessNetworkError.message, KibanaMessage(KibanaMessage.AccessNetworkError.message + " | activateVirtualCard request"))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.ACTIVATE_CARD, AccessCardActionState.FINISH_FAILED)
                onActivationFailed()
                activationInProgress = false
            }
        )
    }

    /**
     * Writes only finish states for CANCEL_CARD, with no START entry. userId may be null and is
     * handed to the API unchanged. The optional callback fires only on a confirmed cancel; every
     * failure is logged but never reported to the caller.
     */
    @WorkerThread
    fun cancelVirtualCardAPI(cardNumber: String, userId: Long?, virtualCardRevokedCallback: (() -> Unit)? = null) {
        // Success here means a non-null body whose success field is true.
        accessApi.cancelVirtualCard(cardNumber, userId).execute(
            success = { response, _ ->

                if (response.body()?.success == true) {
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Cancel virtual card", response.message(), KibanaMessage("Cancel access card successful"))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.CANCEL_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // The local endpoint is unregistered before the caller's callback is invoked.
                    BiostarSdkManager.unregisterEndpointSDK()
                    // With the default null callback, the cancel still takes effect on both server
                    // and SDK, and nobody is notified.
                    virtualCardRevokedCallback?.invoke()

                } else {
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Cancel virtual card", response.message(), KibanaMessage("Cancel access card failed | " + response.message()))
                    // The caller receives no signal in this branch, in the failure branch or in
                    // the network branch.
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.CANCEL_CARD, AccessCardActionState.FINISH_FAILED)
                }

            },
            failure = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Cancel virtual card", it.error, KibanaMessage("Cancel access card failed | " + it.error))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.CANCEL_CARD, AccessCardActionState.FINISH_FAILED)
            },
            networkError = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Cancel virtual card", KibanaMessage.AccessNetworkError.message, KibanaMessage(KibanaMessage.AccessNetworkError.message + " | cancelVirtualCard request"))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.CANCEL_CARD, AccessCardActionState.FINISH_FAILED)
            }
        )
    }

    /**
     * A card counts as found when the body has a non-null user_id; no success flag is checked. For
     * example, a 200 response whose body has user_id null leads to onNoCardReceived.
     */
    @WorkerThread
    fun checkVirtualCardDetailAPI(virtualCardNumber: String, accessCardCallback: AccessCardCallback) {
        // The START entry for CHECKING_CARD is also written when
        // revokePermanentlyVirtualCardFromUserAPI calls this method.
        DralaniaAccess.logAccessCardAction(AccessCardActionType.CHECKING_CARD, AccessCardActionState.START)
        accessApi.checkCardDetail(virtualCardNumber).execute(
            success = { response, _ ->

                if (response.body()?.user_id != null) {
                    // Only the card state is put into the log text; the card itself is handed to
                    // the callback.
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Check virtual card detail", "Card status: ${response.body()?.card_state}", KibanaMessage("Check access card from API success"))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.CHECKING_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // The user_id check above already required a non-null body, so body()!! does
                    // not throw at this point.
                    val accessCard = AccessCardMapper.fromJson(response.body()!!)
                    // The callback receives the card in its mapped domain form, not the raw JSON.
                    accessCardCallback.onCardReceived(accessCard)
                } else {
                    // A missing body and a body without user_id both end up here.
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Check virtual card detail", response.message(), KibanaMessage("Check access card from API failed | " + response.message()))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.CHECKING_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // This path means the server answered but returned no card. onConnectionError
                    // is kept for failed requests.
                    accessCardCallback.onNoCardReceived()
                }

            },
            failure = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Check virtual card detail", it.error ?: "", KibanaMessage("Check access card from API failed | " + it.error))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.CHECKING_CARD, AccessCardActionState.FINISH_FAILED)
                println("HID: httpResponseCode = ${it.httpResponseCode}")
                accessCardCallback.onConnectionError(it.httpResponseCode)
            },
            networkError = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Check virtual card detail", KibanaMessage.AccessNetworkError.message, KibanaMessage(KibanaMessage.AccessNetworkError.message + " | checkVirtualCardDetail request"))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.CHECKING_CARD, AccessCardActionState.FINISH_FAILED)
                accessCardCallback.onConnectionError()
            }
        )
    }

    /**
     * Asks the server for the current user's virtual card number. It reports the number, the
     * absence of a number, or a connection error, each through its own method on the callback.
     */
    @WorkerThread
    fun getVirtualCardNumberAPI(virtualCardNumberCallback: VirtualCardNumberCallback) {
        // This START entry pairs with exactly one finish entry in the branches below.
        DralaniaAccess.logAccessCardAction(AccessCardActionType.GET_VIRTUAL_CARD, AccessCardActionState.START)
        // The request takes no argument, so the user is known to the API without being named here.
        accessApi.getVirtualCardNumberOfUser().execute(
            success = { response, _ ->

                if (response.body()?.success == true && !response.body()?.virtual_card_number.isNullOrBlank()) {
                    // Unlike the invitation code in issueVirtualCardAPI, the card number is
                    // written to the log in full.
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Get virtual card number", "Virtual card number: ${response.body()?.virtual_card_number}", KibanaMessage("Get access card from API success"))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.GET_VIRTUAL_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // Both non-null assertions are covered by the check above, which required
                    // success to be true and the number to be non-blank.
                    virtualCardNumberCallback.onCardNumberReceived(response.body()!!.virtual_card_number!!)
                } else {
                    // For example, a body with success true but virtual_card_number "  " fails
                    // isNullOrBlank and lands here.
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Get virtual card number", response.message(), KibanaMessage("Get not access card from API | " + response.message()))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.GET_VIRTUAL_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // The server answered but has no usable number, which is kept apart from
                    // onConnectionError.
                    virtualCardNumberCallback.onNoCardNumberOnServer()
                }

            },
            failure = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Get virtual card number", it.error ?: "", KibanaMessage("Could not get access card from API | " + it.error))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.GET_VIRTUAL_CARD, AccessCardActionState.FINISH_FAILED)
                virtualCardNumberCallback.onConnectionError()
            },
            networkError = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Get virtual card number", KibanaMessage.AccessNetworkError.message, KibanaMessage(KibanaMessage.AccessNetworkError.message + " | getVirtualCardNumber request"))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.GET_VIRTUAL_CARD, AccessCardActionState.FINISH_FAILED)
                virtualCardNumberCallback.onConnectionError()
            }
        )
    }

    /**
     * Asks the server to issue a new virtual card. The result is delivered as an invitation code,
     * which must be non-blank and come with success true.
     */
    @WorkerThread
    fun issueVirtualCardAPI(onInvitationCodeReceived: (String) -> Unit, onIssuingFailed: () -> Unit) {
        // This entry records that the user started issuing, even if the request never succeeds.
        DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Issue virtual card", KibanaMessage.AccessUserTriggeredIssueCard.message, KibanaMessage.AccessUserTriggeredIssueCard )

        // This START entry pairs with exactly one finish entry in the branches below.
        DralaniaAccess.logAccessCardAction(AccessCardActionType.ISSUE_CARD, AccessCardActionState.START)
        // A rejected body and an API failure both also post a UserMessage, so the UI can react
        // even if onIssuingFailed does nothing. A network error posts no message.
        accessApi.issueVirtualCard().execute(
            success = { response, _ ->

                val cardIssuedFromAPI = response.body()?.success == true
                        && !response.body()?.invitation_code.isNullOrBlank()

                // The invitation code is masked in logs, only its presence is reported
                if (cardIssuedFromAPI) {
                    // The let lambda replaces any non-null code with three asterisks, whatever its
                    // content.
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Issue virtual card", "Invitation code: ${response.body()?.invitation_code?.let { "***" }}", KibanaMessage("Invitation code received"))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.ISSUE_CARD, AccessCardActionState.FINISH_SUCCESS)
                    // The non-null assertions are covered by cardIssuedFromAPI, which requires a
                    // non-blank invitation_code.
                    onInvitationCodeReceived.invoke(response.body()!!.invitation_code!!)

                } else {
                    // If the code is null, the safe call yields null and the template prints
                    // "Invitation code: null". A code that is present but blank still prints as
                    // three asterisks.
                    DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Issue virtual card", "Invitation code: ${response.body()?.invitation_code?.let { "***" }}", KibanaMessage(KibanaMessage.AccessFailedGenerateCardApiError.message + " | " + response.message()))
                    DralaniaAccess.logAccessCardAction(AccessCardActionType.ISSUE_CARD, AccessCardActionState.FINISH_FAILED)
                    // Posts the fixed issuing-failed message, whereas the failure branch posts a
                    // message built from the API error itself.
                    DralaniaAccess.userMessage.postValue(UserMessage.IssuingCardFailed)
                    // Called after the user message is posted, in this branch and in the failure
                    // branch.
                    onIssuingFailed.invoke()
                }

            },
            failure = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Issue virtual card", KibanaMessage.AccessFailedGenerateCardApiError.message, KibanaMessage(KibanaMessage.AccessFailedGenerateCardApiError.message + " | " + it.error ))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.ISSUE_CARD, AccessCardActionState.FINISH_FAILED)
                DralaniaAccess.userMessage.postValue(UserMessage.ApiErrorUserMessage(it))
                onIssuingFailed.invoke()
            },
            networkError = {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Issue virtual card", KibanaMessage.AccessNetworkError.message, KibanaMessage(KibanaMessage.AccessNetworkError.message + " | issueVirtualCard request"))
                DralaniaAccess.logAccessCardAction(AccessCardActionType.ISSUE_CARD, AccessCardActionState.FINISH_FAILED)
                onIssuingFailed.invoke()
            }
        )
    }

    /**
     * Revoking is a two-step chain. First the card is looked up, to get the user id the revoke
     * endpoint requires; then the revoke request is sent. The optional callback fires only when
     * the revoke itself is confirmed.
     */
    @WorkerThread
    fun revokePermanentlyVirtualCardFromUserAPI(cardNumber: String, virtualCardRevokedCallback: (() -> Unit)? = null) {
        // The lookup logs its own CHECKING_CARD entries, so a single revoke leaves entries under
        // two action types.
        checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
            // REVOKE_CARD logging starts only after a card has been found. A revoke that stops at
            // the lookup writes no REVOKE_CARD state.
            override fun onCardReceived(accessCard: AccessCard) {
                DralaniaAccess.logAccessCardAction(AccessCardActionType.REVOKE_CARD, AccessCardActionState.START)
                // The userId!! relies on the mapped card carrying the user id that made the lookup
                // report a card. The card number goes in the request body, while the user id is
                // passed as its own argument.
                accessApi.revokePermanentlyVirtualCardFromUser(accessCard.userId!!, RevokeCardRequestJson(cardNumber)).execute(
                    success = { response, _ ->
                        if (response.body()?.success == true) {
                            // Success means a non-null body whose success field is true.
                            DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.INFO, "Revoke virtual card", response.message(), KibanaMessage("Revoke access card successful"))
                            DralaniaAccess.logAccessCardAction(AccessCardActionType.REVOKE_CARD, AccessCardActionState.FINISH_SUCCESS)
                            // As in cancelVirtualCardAPI, the local endpoint is unregistered
                            // before the caller's callback.
                            BiostarSdkManager.unregisterEndpointSDK()
                            // With the default null callback, the revoke completes without
                            // notifying anyone.
                            virtualCardRevokedCallback?.invoke()

                        } else {
                            DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Revoke virtual card", response.message(), KibanaMessage("Revoke access card failed | " + response.message()))
                            // No callback is invoked on any revoke failure; the outcome is only
                            // logged.
                            DralaniaAccess.logAccessCardAction(AccessCardActionType.REVOKE_CARD, AccessCardActionState.FINISH_FAILED)
                        }
                    },
                    failure = {
                        DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Revoke virtual card", it.error, KibanaMessage("Revoke access card failed | " + it.error))
                        DralaniaAccess.logAccessCardAction(AccessCardActionType.REVOKE_CARD, AccessCardActionState.FINISH_FAILED)
                    },
                    networkError = {
                        DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Revoke virtual card", KibanaMessage.AccessNetworkError.message, KibanaMessage(KibanaMessage.AccessNetworkError.message + " | revokePermanentlyVirtualCardFromUser request"))
                        DralaniaAccess.logAccessCardAction(AccessCardActionType.REVOKE_CARD, AccessCardActionState.FINISH_FAILED)
                    }
                )
            }

            // A missing card ends the revoke here, with only an error log and no REVOKE_CARD state
            // or callback.
            override fun onNoCardReceived() {
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Revoke virtual card", "No card received")
            }

            // errorCode is received but not used. HTTP failures and network errors both produce
            // the same log line.
            override fun onConnectionError(errorCode: Int?) {
                // This logAction call passes no KibanaMessage, unlike the other calls in this
                // object.
                DralaniaAccess.logAction(BiostarAccessManager.cardProvider, LogLevel.ERROR, "Revoke virtual card", KibanaMessage.AccessNetworkError.message)
            }
        })
    }
}
