/*
 * Wraps the server calls for virtual access cards: activating, cancelling, checking card detail,
 * fetching the card number, issuing an invitation code and permanently revoking. Most methods log
 * a START action, then hand an AccessApi call to execute with three handlers: one for a received
 * response, one for an API error object, and one this code logs as a network error. Each handler
 * logs a message and a FINISH action before reporting back through a lambda or callback interface.
 * Revocation chains two requests: a detail lookup supplies the owning user id, and the revoke
 * request uses it. The only mutable state is the activation flag, which drops activation calls
 * made while one is pending.
 */
package eu.dralania.sharryaccess.manager.hid

import androidx.annotation.WorkerThread
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.DralaniaAccess.logAccessCardAction
import eu.dralania.sharryaccess.DralaniaAccess.logAction
import eu.dralania.sharryaccess.DralaniaAccess.userMessage
import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.extension.execute
import eu.dralania.sharryaccess.data.json.request.RevokeCardRequestJson
import eu.dralania.sharryaccess.data.mapper.AccessCardMapper
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.AccessCardActionState
import eu.dralania.sharryaccess.domain.entity.AccessCardActionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.manager.hid.HidAccessManager.cardProvider
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * A singleton, so activating and accessApi are shared by every caller in the process; the methods
 * are marked for worker threads and report results only through the callbacks passed in.
 */
internal object HidApiManager {

    /**
     * Set before the activation request is sent and cleared in each of the three handlers. While
     * it is true, activateVirtualCardAPI returns at once.
     */
    private var activating = false
    /**
     * The API instance is read once, when this object is first initialised.
     * DralaniaAccess.accessApiInstance must therefore be ready before any method here is called.
     */
    private val accessApi: AccessApi = DralaniaAccess.accessApiInstance

    @WorkerThread
    fun activateVirtualCardAPI(
        cardNumber: String,
        onActivated: () -> Unit,
        onActivationFailed: () -> Unit
    ) {
        // A repeated call while the first is pending is dropped silently: no START action is
        // logged and neither of its callbacks ever fires, so the caller has to rely on the first
        // call's callbacks.
        if (activating) {
            return
        }

        activating = true

        logAccessCardAction(
            AccessCardActionType.ACTIVATE_CARD,
            AccessCardActionState.START
        )

        // Every path through these handlers ends in exactly one of onActivated or
        // onActivationFailed, followed by clearing the flag.
        execute(
            accessApi.activateVirtualCard(cardNumber),
            { response, responseTime ->
                if (response.body()?.success == true) {
                    // Reached only when the body parsed and its success field is exactly true; a
                    // null body, or success false or null, takes the failure branch below.
                    logAction(
                        cardProvider,
                        LogLevel.INFO,
                        "Activate virtual card",
                        response.message(),
                        KibanaMessage("Access card activated")
                    )
                    logAccessCardAction(
                        AccessCardActionType.ACTIVATE_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    onActivated()
                } else {
                    logAction(
                        cardProvider,
                        LogLevel.ERROR,
                        "Activate virtual card",
                        response.message(),
                        KibanaMessage("Access card not activated | ${response.message()}")
                    )
                    logAccessCardAction(
                        AccessCardActionType.ACTIVATE_CARD,
                        AccessCardActionState.FINISH_FAILED
                    )
                    onActivationFailed()
                }
                // Cleared after the callback runs, so a call to activateVirtualCardAPI made from
                // inside onActivated or onActivationFailed still sees the flag set and is dropped;
                // the same order holds in the two handlers below.
                activating = false
            },
            { apiError ->
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Activate virtual card",
                    apiError.error ?: "",
                    KibanaMessage("Access card activation failed | ${apiError.error}")
                )
                logAccessCardAction(
                    AccessCardActionType.ACTIVATE_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                onActivationFailed()
                activating = false
            },
            {
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Activate virtual card",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage(KibanaMessage.AccessNetworkError.message + " | activateVirtualCard request")
                )
                logAccessCardAction(
                    AccessCardActionType.ACTIVATE_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                onActivationFailed()
                activating = false
            }
        )
    }

    /**
     * Cancels the card on the server, passing userId through unchanged, including null. Only a
     * successful response unregisters the SDK endpoint and invokes virtualCardRevokedCallback; the
     * refused-response, API-error and network paths only log, so the caller hears nothing back
     * from them.
     */
    @WorkerThread
    fun cancelVirtualCardAPI(cardNumber: String, userId: Long?, virtualCardRevokedCallback: (() -> Unit)? = null) {
        execute(
            accessApi.cancelVirtualCard(cardNumber, userId),
            { response, responseTime ->
                if (response.body()?.success == true) {
                    // Success is judged solely by the body's success field being true; the
                    // response message is only logged.
                    logAction(
                        cardProvider,
                        LogLevel.INFO,
                        "Cancel virtual card",
                        response.message(),
                        KibanaMessage("Cancel access card successful | ${response.message()}")
                    )
                    logAccessCardAction(
                        AccessCardActionType.CANCEL_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    // The completion lambda given here is empty, and virtualCardRevokedCallback is
                    // invoked straight after this call returns rather than from that lambda, so
                    // the caller's callback is not tied to whatever completion the SDK reports.
                    HidSdkManager.unregisterEndpointSDK {
                        // do nothing
                    }
                    virtualCardRevokedCallback?.invoke()
                } else {
                    logAction(
                        cardProvider,
                        LogLevel.ERROR,
                        "Cancel virtual card",
                        response.message(),
                        KibanaMessage("Cancel access card failed | ${response.message()}")
                    )
                    logAccessCardAction(
                        AccessCardActionType.CANCEL_CARD,
                        AccessCardActionState.FINISH_FAILED
                    )
                }
            },
            { apiError ->
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Cancel virtual card",
                    apiError.error,
                    KibanaMessage("Cancel access card failed | ${apiError.error}")
                )
                // Failure here is only recorded; the optional callback stays uncalled.
                logAccessCardAction(
                    AccessCardActionType.CANCEL_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
            },
            {
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Cancel virtual card",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage(KibanaMessage.AccessNetworkError.message + " | cancelVirtualCard request")
                )
                logAccessCardAction(
                    AccessCardActionType.CANCEL_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
            }
        )
    }

    /**
     * Looks up one card on the server and reports through accessCardCallback exactly once:
     * onCardReceived with the mapped card, onNoCardReceived, or onConnectionError.
     */
    @WorkerThread
    fun checkVirtualCardDetailAPI(virtualCardNumber: String, accessCardCallback: AccessCardCallback) {
        logAccessCardAction(
            AccessCardActionType.CHECKING_CARD,
            AccessCardActionState.START
        )

        execute(
            accessApi.checkCardDetail(virtualCardNumber),
            { response, responseTime ->
                if (response.body()?.user_id != null) {
                    // A card counts as found when the body carries a user_id, whatever its
                    // card_state; the state is only logged. Example: a body with user_id 42 goes
                    // to onCardReceived, while a body with user_id null, or a response with no
                    // body, goes to onNoCardReceived.
                    logAction(
                        cardProvider,
                        LogLevel.INFO,
                        "Check virtual card detail",
                        "Card status: ${response.body()?.card_state}",
                        KibanaMessage("Check access card from API success")
                    )
                    logAccessCardAction(
                        AccessCardActionType.CHECKING_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    // The non-null body is guaranteed by the user_id check above; AccessCardMapper
                    // turns the JSON into the domain AccessCard handed to the callback.
                    accessCardCallback.onCardReceived(AccessCardMapper.fromJson(response.body()!!))
                } else {
                    logAction(
                        cardProvider,
                        LogLevel.ERROR,
                        "Check virtual card detail",
                        response.message(),
                        KibanaMessage("Check access card from API failed | ${response.message()}")
                    )
                    logAccessCardAction(
                        AccessCardActionType.CHECKING_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    // A reply that reached the server but named no user is reported as "no card",
                    // not as a connection error.
                    accessCardCallback.onNoCardReceived()
                }
            },
            { apiError ->
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Check virtual card detail",
                    apiError.error ?: "",
                    KibanaMessage("Check access card from API failed | ${apiError.error}")
                )
                logAccessCardAction(
                    AccessCardActionType.CHECKING_CARD,
                    AccessCardActionState.FINISH_FAILED
                )

                // Writes the HTTP code to standard output in addition to the logged message.
                println("HID: httpResponseCode = ${apiError.httpResponseCode}")

                // Forwards the HTTP status carried by the API error, whereas the network-failure
                // handler below calls onConnectionError with no argument, so callers can separate
                // server rejections from lost connections.
                accessCardCallback.onConnectionError(apiError.httpResponseCode)
            },
            {
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Check virtual card detail",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage(KibanaMessage.AccessNetworkError.message + " | checkVirtualCardDetail request")
                )
                logAccessCardAction(
                    AccessCardActionType.CHECKING_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                accessCardCallback.onConnectionError()
            }
        )
    }

    /**
     * Fetches a virtual card number through getVirtualCardNumberOfUser, which takes no arguments,
     * and reports exactly once through virtualCardNumberCallback.
     */
    @WorkerThread
    fun getVirtualCardNumberAPI(virtualCardNumberCallback: VirtualCardNumberCallback) {
        logAccessCardAction(
            AccessCardActionType.GET_VIRTUAL_CARD,
            AccessCardActionState.START
        )

        execute(
            accessApi.getVirtualCardNumberOfUser(),
            { response, responseTime ->
                if (response.body()?.success == true && !response.body()?.virtual_card_number.isNullOrBlank()) {
                    // Reached only when success is true and the number is neither null nor blank.
                    // Example: a body with success true and virtual_card_number " " goes to the
                    // else branch and ends in onNoCardNumberOnServer.
                    logAction(
                        cardProvider,
                        LogLevel.INFO,
                        "Get virtual card number",
                        "Virtual card number: ${response.body()?.virtual_card_number}",
                        KibanaMessage("Get access card from API success")
                    )
                    logAccessCardAction(
                        AccessCardActionType.GET_VIRTUAL_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    // The double-bang operators lean on the condition above, which already proved
                    // the body and the number non-null.
                    virtualCardNumberCallback.onCardNumberReceived(response.body()!!.virtual_card_number!!)
                } else {
                    logAction(
                        cardProvider,
                        LogLevel.ERROR,
                        "Get virtual card number",
                        response.message(),
                        KibanaMessage("Get not access card from API | ${response.message()}")
                    )
                    logAccessCardAction(
                        AccessCardActionType.GET_VIRTUAL_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    // A null body, success false and a blank number all land here alike, so the
                    // callback treats each as "no number on the server".
                    virtualCardNumberCallback.onNoCardNumberOnServer()
                }
            },
            { apiError ->
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Get virtual card number",
                    apiError.error ?: "",
                    KibanaMessage("Could not get access card from API | ${apiError.error}")
                )
                logAccessCardAction(
                    AccessCardActionType.GET_VIRTUAL_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                // API errors and network failures both end in onConnectionError, so this callback
                // cannot tell them apart.
                virtualCardNumberCallback.onConnectionError()
            },
            {
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Get virtual card number",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage(KibanaMessage.AccessNetworkError.message + " | getVirtualCardNumber request")
                )
                logAccessCardAction(
                    AccessCardActionType.GET_VIRTUAL_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                virtualCardNumberCallback.onConnectionError()
            }
        )
    }

    /**
     * Asks the server to issue a new virtual card and returns its invitation code. Exactly one of
     * onInvitationCodeReceived or onIssuingFailed is called. The refused-response and API-error
     * paths also post a UserMessage to the shared userMessage holder; the network-failure path
     * posts none.
     */
    @WorkerThread
    fun issueVirtualCardAPI(onInvitationCodeReceived: ((String) -> Unit), onIssuingFailed: () -> Unit) {
        // Logged before the START action, so the user's request is recorded even if the call never
        // completes.
        logAction(
            cardProvider,
            LogLevel.INFO,
            "Issue virtual card",
            KibanaMessage.AccessUserTriggeredIssueCard.message,
            KibanaMessage.AccessUserTriggeredIssueCard
        )

        logAccessCardAction(
            AccessCardActionType.ISSUE_CARD,
            AccessCardActionState.START
        )

        execute(
            accessApi.issueVirtualCard(),
            { response, responseTime ->
                if (response.body()?.success == true && !response.body()?.invitation_code.isNullOrBlank()) {
                    // Success needs both success true and a non-blank invitation_code; a body with
                    // success true but an empty code is handled as a failure.
                    logAction(
                        cardProvider,
                        LogLevel.INFO,
                        "Issue virtual card",
                        "Invitation code: ${response.body()?.invitation_code}",
                        KibanaMessage("Invitation code received")
                    )
                    logAccessCardAction(
                        AccessCardActionType.ISSUE_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )
                    // Non-null is proved by the isNullOrBlank check in the condition above.
                    onInvitationCodeReceived(response.body()!!.invitation_code!!)
                } else {
                    logAction(
                        cardProvider,
                        LogLevel.INFO,
                        "Issue virtual card",
                        "Invitation code: ${response.body()?.invitation_code}",
                        KibanaMessage.AccessFailedGenerateCardApiError
                    )
                    logAccessCardAction(
                        AccessCardActionType.ISSUE_CARD,
                        AccessCardActionState.FINISH_FAILED
                    )
                    // Posted rather than set, as this runs on a worker thread; the message is
                    // queued before onIssuingFailed is called.
                    userMessage.postValue(UserMessage.IssuingCardFailed)
                    onIssuingFailed()
                }
            },
            { apiError ->
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Issue virtual card",
                    KibanaMessage.AccessFailedGenerateCardApiError.message,
                    KibanaMessage(KibanaMessage.AccessFailedGenerateCardApiError.message + " | ${apiError.error}")
                )
                logAccessCardAction(
                    AccessCardActionType.ISSUE_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                // Passes the whole apiError into the user message, unlike the refused-response
                // branch, which posts the fixed IssuingCardFailed.
                userMessage.postValue(UserMessage.ApiErrorUserMessage(apiError))
                onIssuingFailed()
            },
            {
                logAction(
                    cardProvider,
                    LogLevel.ERROR,
                    "Issue virtual card",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage(KibanaMessage.AccessNetworkError.message + " | issueVirtualCard request")
                )
                logAccessCardAction(
                    AccessCardActionType.ISSUE_CARD,
                    AccessCardActionState.FINISH_FAILED
                )
                // Only the failure callback fires here; any message for the user is left to the
                // caller.
                onIssuingFailed()
            }
        )
    }

    /**
     * Revokes a card for good in two steps: checkVirtualCardDetailAPI finds the card and its user
     * id, then the revoke request runs from inside that lookup's onCardReceived. The revoke's
     * response, API-error and network handlers report nothing back; only a successful revoke
     * unregisters the SDK endpoint and invokes virtualCardRevokedCallback.
     */
    @WorkerThread
    fun revokePermanentlyVirtualCardFromUserAPI(cardNumber: String, virtualCardRevokedCallback: (() -> Unit)? = null) {
        // The lookup logs its own CHECKING_CARD actions first, so a revoke's log shows a
        // CHECKING_CARD pair before any REVOKE_CARD entry.
        checkVirtualCardDetailAPI(cardNumber, object : AccessCardCallback {
            override fun onCardReceived(accessCard: AccessCard) {
                logAccessCardAction(
                    AccessCardActionType.REVOKE_CARD,
                    AccessCardActionState.START
                )

                // The user id goes as a separate argument and the card number in the request body.
                // The userId!! expects the mapped card to carry an id; the lookup calls
                // onCardReceived only when the response had a user_id, but that value passes
                // through AccessCardMapper first.
                execute(
                    accessApi.revokePermanentlyVirtualCardFromUser(
                        accessCard.userId!!,
                        RevokeCardRequestJson(cardNumber)
                    ),
                    { response, responseTime ->
                        if (response.body()?.success == true) {
                            // Success is judged by the revoke body's success field alone, as in
                            // cancelVirtualCardAPI.
                            logAction(
                                HidAccessManager.cardProvider,
                                LogLevel.INFO,
                                "Revoke virtual card",
                                response.message(),
                                KibanaMessage("Revoke access card successful | ${response.message()}")
                            )
                            logAccessCardAction(
                                AccessCardActionType.REVOKE_CARD,
                                AccessCardActionState.FINISH_SUCCESS
                            )
                            // As in cancelVirtualCardAPI, the empty completion lambda means the
                            // callback below runs without waiting on the SDK.
                            HidSdkManager.unregisterEndpointSDK {
                                // do nothing
                            }
                            virtualCardRevokedCallback?.invoke()
                        } else {
                            logAction(
                                HidAccessManager.cardProvider,
                                LogLevel.ERROR,
                                "Revoke virtual card",
                                response.message(),
                                KibanaMessage("Revoke access card failed | ${response.message()}")
                            )
                            logAccessCardAction(
                                AccessCardActionType.REVOKE_CARD,
                                AccessCardActionState.FINISH_FAILED
                            )
                        }
                    },
                    { apiError ->
                        logAction(
                            HidAccessManager.cardProvider,
                            LogLevel.ERROR,
                            "Revoke virtual card",
                            apiError.error,
                            KibanaMessage("Revoke access card failed | ${apiError.error}")
                        )
                        // Only recorded; the optional callback stays uncalled, as in the network
                        // handler below.
                        logAccessCardAction(
                            AccessCardActionType.REVOKE_CARD,
                            AccessCardActionState.FINISH_FAILED
                        )
                    },
                    {
                        logAction(
                            HidAccessManager.cardProvider,
                            LogLevel.ERROR,
                            "Revoke virtual card",
                            KibanaMessage.AccessNetworkError.message,
                            KibanaMessage(KibanaMessage.AccessNetworkError.message + " | checkVirtualCardDetail request")
                        )
                        logAccessCardAction(
                            AccessCardActionType.REVOKE_CARD,
                            AccessCardActionState.FINISH_FAILED
                        )
                    }
                )
            }

            // The error code is ignored. Neither lookup failure records a REVOKE_CARD action or
            // invokes virtualCardRevokedCallback; each only logs.
            override fun onConnectionError(errorCode: Int?) {
                logAction(
                    HidAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Revoke virtual card",
                    KibanaMessage.AccessNetworkError.message
                )
            }

            // Reached when the lookup response had no user_id; the revoke request is never sent.
            override fun onNoCardReceived() {
                logAction(
                    HidAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Revoke virtual card",
                    "No card received"
                )
            }
        })
    }
}
