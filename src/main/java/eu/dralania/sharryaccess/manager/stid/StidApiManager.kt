/*
 * Wraps the server calls for STID virtual access cards: issuing a card, loading its detail,
 * activating, cancelling, permanently revoking and fetching the user's card number. Each method
 * sends one request through execute with three handlers: onResponse for a received response,
 * onApiError and onFailure. Each branch writes an action log and an access-card state before
 * reporting to the caller's lambda or callback. Revoking chains two requests, first loading the
 * card detail to learn the owner's user ID and then sending the revoke. Activation uses the shared
 * activationInProgress flag to turn away overlapping calls until one of its handlers clears it.
 */
package eu.dralania.sharryaccess.manager.stid

import androidx.annotation.WorkerThread
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.extension.execute
import eu.dralania.sharryaccess.domain.entity.AccessCardActionState
import eu.dralania.sharryaccess.domain.entity.AccessCardActionType
import eu.dralania.sharryaccess.domain.entity.UserMessage
import eu.dralania.sharryaccess.data.mapper.AccessCardMapper
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.data.json.request.RevokeCardRequestJson
import eu.dralania.sharryaccess.manager.hid.AccessCardCallback
import eu.dralania.sharryaccess.manager.hid.VirtualCardNumberCallback
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

/**
 * Being a Kotlin object, there is one instance per process, so accessApi and activationInProgress
 * are shared by every caller of these methods.
 */
object StidApiManager {
    /**
     * This is read once, when the object is first accessed, so the API instance must already be
     * set up on DralaniaAccess by then.
     */
    internal val accessApi: AccessApi = DralaniaAccess.accessApiInstance

    /**
     * Set to true by activateVirtualCardAPI just before its request and reset to false in each of
     * that request's three handlers. While it is true, further activation calls return at once. It
     * is internal, so other code in the module can read or clear it.
     */
    internal var activationInProgress: Boolean = false

    /** Requests a new virtual access card and passes its invitation code on. */
    @WorkerThread
    fun issueVirtualCardAPI(
        onInvitationCodeReceived: (invitationCode: String) -> Unit,
        onIssuingFailed: () -> Unit
    ) {
        // Logged before any request is built. The same KibanaMessage supplies both the plain log
        // text and the structured message.
        DralaniaAccess.logAction(
            cardProvider = StidAccessManager.cardProvider,
            logLevel = LogLevel.INFO,
            actionName = "Issue virtual card",
            log = KibanaMessage.AccessUserTriggeredIssueCard.message,
            kibanaMessage = KibanaMessage.AccessUserTriggeredIssueCard
        )
        // Opens the ISSUE_CARD action. Each of the three handlers below closes it with exactly one
        // FINISH_SUCCESS or FINISH_FAILED.
        DralaniaAccess.logAccessCardAction(
            accessCardActionType = AccessCardActionType.ISSUE_CARD,
            accessCardActionState = AccessCardActionState.START
        )

        // The Call from issueVirtualCard() goes to execute, which decides which handler runs. The
        // second onResponse parameter is not used.
        execute(call = accessApi.issueVirtualCard(),
            onResponse = { response, _ ->
                if (response.body()?.success == true && response.body()?.invitation_code.isNullOrBlank().not()) {
                    // Success needs both success == true and a non-blank invitation code. For
                    // example, success true with an invitation code of "" or "  " goes to the else
                    // branch, and so does a null body.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Issue virtual card",
                        log = "Invitation code: ${response.body()?.invitation_code}",
                        kibanaMessage = KibanaMessage("Invitation code received")
                    )
                    // Marks ISSUE_CARD as successful before the caller's lambda runs, so the state
                    // is recorded even if that lambda throws.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.ISSUE_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // The condition above already found the body and invitation_code non-null, so
                    // these !! assertions hold as long as body() returns the same object on each
                    // call.
                    onInvitationCodeReceived(response.body()!!.invitation_code!!)
                } else {
                    // The log text still prints the invitation code, which can be null or blank
                    // here. The Kibana message joins the fixed API-error text with the HTTP status
                    // message of the response.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Issue virtual card",
                        log = "Invitation code: ${response.body()?.invitation_code}",
                        kibanaMessage = KibanaMessage(
                            message = "${KibanaMessage.AccessFailedGenerateCardApiError.message} | ${response.message()}"
                        )
                    )
                    // Closes ISSUE_CARD as failed for a response that arrived but did not qualify.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.ISSUE_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_FAILED
                    )
                    // This path posts IssuingCardFailed. The onApiError path instead posts
                    // ApiErrorUserMessage wrapping the error, and the onFailure path posts no user
                    // message at all.
                    DralaniaAccess.userMessage.postValue(UserMessage.IssuingCardFailed)
                    // onIssuingFailed is called in all three failure paths. Each call therefore
                    // ends in exactly one of the two caller lambdas.
                    onIssuingFailed()
                }
            },
            onApiError = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Issue virtual card",
                    log = KibanaMessage.AccessFailedGenerateCardApiError.message,
                    kibanaMessage = KibanaMessage(
                        message = "${KibanaMessage.AccessFailedGenerateCardApiError.message} | ${it.error}"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.ISSUE_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                DralaniaAccess.userMessage.postValue(UserMessage.ApiErrorUserMessage(message = it))
                onIssuingFailed()
            },
            onFailure = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Issue virtual card",
                    log = KibanaMessage.AccessNetworkError.message,
                    kibanaMessage = KibanaMessage(
                        message = "${KibanaMessage.AccessNetworkError.message} | issueVirtualCard request"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.ISSUE_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                onIssuingFailed()
            })
    }

    /** Loads the detail of a virtual card from the server. */
    @WorkerThread
    fun checkVirtualCardDetailAPI(
        virtualCardNumber: String,
        accessCardCallback: AccessCardCallback
    ) {
        // Opens the CHECKING_CARD action. revokePermanentlyVirtualCardFromUserAPI also calls this
        // method, so a revoke records these CHECKING_CARD states too.
        DralaniaAccess.logAccessCardAction(
            accessCardActionType = AccessCardActionType.CHECKING_CARD,
            accessCardActionState = AccessCardActionState.START
        )

        // Asks the server for the detail of the card with the given number.
        execute(
            call = accessApi.checkCardDetail(virtualCardNumber),
            onResponse = { response, _ ->
                if (response.body()?.user_id != null) {
                    // A card counts as found whenever user_id is non-null. card_state is only
                    // logged, not checked, so a card in any state reaches onCardReceived.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Check virtual card detail",
                        log = "Card status: ${response.body()?.card_state}",
                        kibanaMessage = KibanaMessage("Check access card from API success")
                    )
                    // Closes CHECKING_CARD as successful before the callback runs.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.CHECKING_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // AccessCardMapper turns the whole response body into an AccessCard. The
                    // revoke flow reads userId from this object.
                    accessCardCallback.onCardReceived(AccessCardMapper.fromJson(response.body()!!))
                } else {
                    // A null body, or a body without user_id, counts as no card rather than as a
                    // connection error. The HTTP status message is logged.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        actionName = "Check virtual card detail",
                        log = response.message(),
                        kibanaMessage = KibanaMessage(
                            message = "Check access card from API failed | ${response.message()}"
                        )
                    )
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.CHECKING_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // Callers can tell three outcomes apart. A missing card goes to
                    // onNoCardReceived. An API error goes to onConnectionError with its HTTP code.
                    // A network failure goes to onConnectionError with no argument.
                    accessCardCallback.onNoCardReceived()
                }
            },
            onApiError = { apiError ->
                // Error (operation not successful)
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Check virtual card detail",
                    log = apiError.error ?: "",
                    kibanaMessage = KibanaMessage(
                        message = "Check access card from API failed | ${apiError.error}"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.CHECKING_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                println("HID: httpResponseCode = ${apiError.httpResponseCode}")
                accessCardCallback.onConnectionError(apiError.httpResponseCode)
            },
            onFailure = {
                // Network error
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Check virtual card detail",
                    log = KibanaMessage.AccessNetworkError.message,
                    kibanaMessage = KibanaMessage(
                        "${KibanaMessage.AccessNetworkError.message} | checkVirtualCardDetail request"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.CHECKING_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                accessCardCallback.onConnectionError()
            }
        )
    }

    /** Activates a virtual access card. */
    @WorkerThread
    fun activateVirtualCardAPI(
        cardNumber: String,
        onActivated: () -> Unit,
        onActivationFailed: () -> Unit
    ) {
        // Ignore the call while an activation is still running.
        if (activationInProgress) {
            // A turned-away call invokes neither onActivated nor onActivationFailed, so its caller
            // hears nothing back.
            return
        }
        // Set before the request so that a second call arriving while this one runs is turned
        // away. Every handler below sets it back to false.
        activationInProgress = true
        // Opens the ACTIVATE_CARD action only after the guard has passed, so an ignored call logs
        // no state.
        DralaniaAccess.logAccessCardAction(
            accessCardActionType = AccessCardActionType.ACTIVATE_CARD,
            accessCardActionState = AccessCardActionState.START
        )

        // Sends the activation request for the given card number.
        execute(call = accessApi.activateVirtualCard(cardNumber),
            onResponse = { response, _ ->
                if (response.body()?.success == true) {
                    // Only success == true in the body counts as activated. A null body or a false
                    // or missing flag goes to the else branch.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Activate virtual card",
                        log = response.message(),
                        kibanaMessage = KibanaMessage("Access card activated")
                    )
                    // Closes ACTIVATE_CARD as successful before the caller is told.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.ACTIVATE_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // In onResponse the flag is cleared only after this if/else. While onActivated
                    // or onActivationFailed runs here, activationInProgress is still true, so a
                    // new activation started from inside them returns at once.
                    onActivated()
                } else {
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        actionName = "Activate virtual card",
                        log = response.message(),
                        kibanaMessage = KibanaMessage("Access card not activated | ${response.message()}")
                    )
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.ACTIVATE_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_FAILED
                    )
                    // The caller is told of failure. The flag is reset just after the branch.
                    onActivationFailed()
                }
                activationInProgress = false
            },
            onApiError = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Activate virtual card",
                    log = it.error ?: "",
                    kibanaMessage = KibanaMessage("Access card activation failed | ${it.error}")
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.ACTIVATE_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                onActivationFailed()
                activationInProgress = false
            },
            onFailure = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Activate virtual card",
                    log = KibanaMessage.AccessNetworkError.message,
                    kibanaMessage = KibanaMessage(
                        "${KibanaMessage.AccessNetworkError.message} | activateVirtualCard request"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.ACTIVATE_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                onActivationFailed()
                activationInProgress = false
            }
        )
    }

    /** Cancels a virtual access card from user. */
    @WorkerThread
    fun cancelVirtualCardAPI(
        cardNumber: String,
        userId: Long?,
        virtualCardRevokedCallback: (() -> Unit)? = null
    ) {
        // Unlike the other requests, cancelling logs no START state; only a FINISH state is
        // written. The userId passed may be null.
        execute(
            call = accessApi.cancelVirtualCard(cardNumber, userId),
            onResponse = { response, _ ->
                if (response.body()?.success == true) {
                    // Only success == true in the body counts as cancelled.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Cancel virtual card",
                        log = response.message(),
                        kibanaMessage = KibanaMessage("Cancel access card successful")
                    )
                    // Closes CANCEL_CARD as successful before the SDK step and the callback.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.CANCEL_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // Calls StidSdkManager.unregisterEndpointSDK only after the server confirms
                    // the cancel. None of the failure paths call it.
                    StidSdkManager.unregisterEndpointSDK()
                    // The callback is optional, with a default of null, and runs only on success.
                    // The failure paths below only log and never notify the caller.
                    virtualCardRevokedCallback?.invoke()
                } else {
                    // A response without success == true is only logged and marked FINISH_FAILED.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        actionName = "Cancel virtual card",
                        log = response.message(),
                        kibanaMessage = KibanaMessage("Cancel access card failed | ${response.message()}")
                    )
                    // Closes CANCEL_CARD as failed. No callback is passed for this case.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.CANCEL_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_FAILED
                    )
                }
            },
            onApiError = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Cancel virtual card",
                    log = it.error,
                    kibanaMessage = KibanaMessage("Cancel access card failed | ${it.error}")
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.CANCEL_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
            },
            onFailure = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Cancel virtual card",
                    log = KibanaMessage.AccessNetworkError.message,
                    kibanaMessage = KibanaMessage(
                        "${KibanaMessage.AccessNetworkError.message} | cancelVirtualCard request"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.CANCEL_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
            }
        )
    }

    /** Revokes the virtual card permanently and unregisters
     * the endpoint from the SDK. */
    @WorkerThread
    fun revokePermanentlyVirtualCardFromUserAPI(
        cardNumber: String,
        virtualCardRevokedCallback: (() -> Unit)? = null
    ) {

        // The revoke request needs the owner's user ID, so the card is loaded first. The revoke
        // itself is sent only from onCardReceived, once the lookup has found the card.
        checkVirtualCardDetailAPI(
            virtualCardNumber = cardNumber,
            accessCardCallback = object : AccessCardCallback {
                // This is reached only when the lookup found a non-null user_id. It relies on
                // AccessCardMapper carrying that value into accessCard.userId, which the !! below
                // asserts.
                override fun onCardReceived(accessCard: AccessCard) {
                    // REVOKE_CARD starts only now, after CHECKING_CARD has already finished
                    // successfully.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.REVOKE_CARD,
                        accessCardActionState = AccessCardActionState.START
                    )
                    // The nested request starts from inside the lookup's onResponse handler. It
                    // passes the user ID together with a RevokeCardRequestJson holding the card
                    // number.
                    execute(
                        call = accessApi.revokePermanentlyVirtualCardFromUser(
                            accessCard.userId!!,
                            RevokeCardRequestJson(cardNumber)
                        ),
                        onResponse = { response, _ ->
                            if (response.body()?.success == true) {
                                // Only success == true in the body counts as revoked.
                                DralaniaAccess.logAction(
                                    cardProvider = StidAccessManager.cardProvider,
                                    logLevel = LogLevel.INFO,
                                    actionName = "Revoke virtual card",
                                    log = response.message(),
                                    kibanaMessage = KibanaMessage("Revoke access card successful")
                                )
                                // Closes REVOKE_CARD as successful before the SDK step and the
                                // callback.
                                DralaniaAccess.logAccessCardAction(
                                    accessCardActionType = AccessCardActionType.REVOKE_CARD,
                                    accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                                )
                                // As in cancelVirtualCardAPI, StidSdkManager.unregisterEndpointSDK
                                // is called only after the server confirms, followed by the
                                // optional callback.
                                StidSdkManager.unregisterEndpointSDK()
                                virtualCardRevokedCallback?.invoke()
                            } else {
                                // A failed revoke response is only logged and marked
                                // FINISH_FAILED. The callback is not invoked.
                                DralaniaAccess.logAction(
                                    cardProvider = StidAccessManager.cardProvider,
                                    logLevel = LogLevel.ERROR,
                                    actionName = "Revoke virtual card",
                                    log = response.message(),
                                    kibanaMessage = KibanaMessage("Revoke access card failed | ${response.message()}")
                                )
                                // Closes REVOKE_CARD as failed.
                                DralaniaAccess.logAccessCardAction(
                                    accessCardActionType = AccessCardActionType.REVOKE_CARD,
                                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                                )
                            }
                        },
                        onApiError = {
                            DralaniaAccess.logAction(
                                cardProvider = StidAccessManager.cardProvider,
                                logLevel = LogLevel.ERROR,
                                actionName = "Revoke virtual card",
                                log = it.error,
                                kibanaMessage = KibanaMessage("Revoke access card failed | ${it.error}")
                            )
                            DralaniaAccess.logAccessCardAction(
                                accessCardActionType = AccessCardActionType.REVOKE_CARD,
                                accessCardActionState = AccessCardActionState.FINISH_FAILED
                            )
                        },
                        onFailure = {
                            DralaniaAccess.logAction(
                                cardProvider = StidAccessManager.cardProvider,
                                logLevel = LogLevel.ERROR,
                                actionName = "Revoke virtual card",
                                log = KibanaMessage.AccessNetworkError.message,
                                kibanaMessage = KibanaMessage(
                                    "${KibanaMessage.AccessNetworkError.message} | revokePermanentlyVirtualCardFromUser request"
                                )
                            )
                            DralaniaAccess.logAccessCardAction(
                                accessCardActionType = AccessCardActionType.REVOKE_CARD,
                                accessCardActionState = AccessCardActionState.FINISH_FAILED
                            )
                        }
                    )
                }

                // When the lookup finds no card, this logs only. No REVOKE_CARD state is written
                // and virtualCardRevokedCallback is not called.
                override fun onNoCardReceived() {
                    // No kibanaMessage is passed here, unlike the other logAction calls in this
                    // file.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        actionName = "Revoke virtual card",
                        log = "No card received"
                    )
                }

                // errorCode is ignored. Both API errors and network failures from the lookup log
                // the same network-error text, and the caller is not notified.
                override fun onConnectionError(errorCode: Int?) {
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        actionName = "Revoke virtual card",
                        log = KibanaMessage.AccessNetworkError.message
                    )
                }
            }
        )
    }

    /**
     * Fetches the virtual card number assigned on the server. The call takes no card or user
     * argument, and it reports through VirtualCardNumberCallback rather than through lambdas.
     */
    @WorkerThread
    fun getVirtualCardNumberAPI(virtualCardNumberCallback: VirtualCardNumberCallback) {
        // Opens the GET_VIRTUAL_CARD action.
        DralaniaAccess.logAccessCardAction(
            accessCardActionType = AccessCardActionType.GET_VIRTUAL_CARD,
            accessCardActionState = AccessCardActionState.START
        )

        // Sends the request for the current user's card number.
        execute(call = accessApi.getVirtualCardNumberOfUser(),
            onResponse = { response, _ ->
                if (response.body()?.success == true && response.body()?.virtual_card_number.isNullOrBlank().not()) {
                    // As in issueVirtualCardAPI, success needs both success == true and a
                    // non-blank virtual_card_number. A blank number such as "  " is treated as no
                    // number.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.INFO,
                        actionName = "Get virtual card number",
                        log = "Virtual card number: ${response.body()?.virtual_card_number}",
                        kibanaMessage = KibanaMessage("Get access card from API success")
                    )
                    // Closes GET_VIRTUAL_CARD as successful before the callback runs.
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.GET_VIRTUAL_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // The condition above already found the body and number non-null, so these !!
                    // assertions hold as long as body() returns the same object.
                    virtualCardNumberCallback.onCardNumberReceived(
                        cardNumber = response.body()!!.virtual_card_number!!
                    )
                } else {
                    // A response without a usable number is logged with its HTTP status message.
                    DralaniaAccess.logAction(
                        cardProvider = StidAccessManager.cardProvider,
                        logLevel = LogLevel.ERROR,
                        actionName = "Get virtual card number",
                        log = response.message(),
                        kibanaMessage = KibanaMessage("Get not access card from API | ${response.message()}")
                    )
                    DralaniaAccess.logAccessCardAction(
                        accessCardActionType = AccessCardActionType.GET_VIRTUAL_CARD,
                        accessCardActionState = AccessCardActionState.FINISH_SUCCESS
                    )
                    // A missing number on the server is reported separately from connection
                    // problems. Both onApiError and onFailure below call onConnectionError
                    // instead.
                    virtualCardNumberCallback.onNoCardNumberOnServer()
                }
            },
            onApiError = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Get virtual card number",
                    log = it.error ?: "",
                    kibanaMessage = KibanaMessage("Could not get access card from API | ${it.error}")
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.GET_VIRTUAL_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                virtualCardNumberCallback.onConnectionError()
            },
            onFailure = {
                DralaniaAccess.logAction(
                    cardProvider = StidAccessManager.cardProvider,
                    logLevel = LogLevel.ERROR,
                    actionName = "Get virtual card number",
                    log = KibanaMessage.AccessNetworkError.message,
                    kibanaMessage = KibanaMessage(
                        "${KibanaMessage.AccessNetworkError.message} | getVirtualCardNumber request"
                    )
                )
                DralaniaAccess.logAccessCardAction(
                    accessCardActionType = AccessCardActionType.GET_VIRTUAL_CARD,
                    accessCardActionState = AccessCardActionState.FINISH_FAILED
                )
                virtualCardNumberCallback.onConnectionError()
            }
        )
    }
}
