/*
 * Fetches Salto card and key data from the access API and reports each result to a caller-supplied
 * callback. Every public method sends one AccessApi request through the execute extension, which
 * routes the outcome into one of three lambdas: success, failure or networkError. Each branch
 * first writes a log entry tagged with SaltoAccessManager.cardProvider and then fires exactly one
 * callback method. The two card methods also record START and FINISH states through
 * logAccessCardAction, while the two binary key methods only log. The object holds no mutable
 * state, so calls do not depend on each other's order.
 */
package eu.dralania.sharryaccess.manager.salto

import androidx.annotation.WorkerThread

import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.data.api.AccessApi
import eu.dralania.sharryaccess.data.extension.execute
import eu.dralania.sharryaccess.data.json.response.BinaryKeyJson
import eu.dralania.sharryaccess.data.mapper.AccessCardMapper
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.AccessCardActionState
import eu.dralania.sharryaccess.domain.entity.AccessCardActionType
import eu.dralania.sharryaccess.manager.hid.AccessCardCallback
import eu.dralania.sharryaccess.manager.hid.VirtualCardNumberCallback
import eu.dralania.sharrylogger.entity.KibanaMessage
import eu.dralania.sharrylogger.entity.LogLevel

object SaltoApiManager {

    /**
     * Resolved once when the object is first accessed, so DralaniaAccess must already provide the
     * API instance by then.
     */
    private val accessApi: AccessApi = DralaniaAccess.accessApiInstance

    /**
     * Call API to check user virtual card detail
     * @param virtualCardNumber virtual card number to check
     * @param accessCardCallback
     */
    @WorkerThread
    fun checkVirtualCardDetailAPI(
        virtualCardNumber: String,
        accessCardCallback: AccessCardCallback
    ) {
        // START is logged before the request, and each of the three branches below logs one FINISH
        // state for CHECKING_CARD.
        DralaniaAccess.logAccessCardAction(
            AccessCardActionType.CHECKING_CARD,
            AccessCardActionState.START
        )

        // Callers can tell the outcomes apart: a usable body gives onCardReceived, a response
        // without user_id gives onNoCardReceived, a failure passes the HTTP code to
        // onConnectionError, and a network error calls onConnectionError with no code.
        accessApi.checkCardDetail(virtualCardNumber).execute(
            success = { response, _ ->

                if (response.body()?.user_id != null) {
                    // When user have card on server
                    DralaniaAccess.logAction(
                        SaltoAccessManager.cardProvider,
                        LogLevel.INFO,
                        "Check virtual card detail",
                        "Card status: ${response.body()?.card_state}",
                        KibanaMessage("Check access card from API success")
                    )
                    // A found card closes the CHECKING_CARD action as FINISH_SUCCESS.
                    DralaniaAccess.logAccessCardAction(
                        AccessCardActionType.CHECKING_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )

                    // The non-null assertion holds because the user_id check above could only pass
                    // with a non-null body.
                    val accessCard: AccessCard = AccessCardMapper.fromJson(response.body()!!)
                    // The caller receives the mapped domain entity, not the raw JSON.
                    accessCardCallback.onCardReceived(accessCard)
                } else {
                    // A null body or a body without user_id both end here, so response.message()
                    // is logged instead of card data.
                    DralaniaAccess.logAction(
                        SaltoAccessManager.cardProvider,
                        LogLevel.ERROR,
                        "Check virtual card detail",
                        response.message(),
                        KibanaMessage("Check access card from API failed | ${response.message()}")
                    )
                    // FINISH_FAILED is logged only by the failure and networkError branches; a
                    // response with no card still finishes this action as FINISH_SUCCESS.
                    DralaniaAccess.logAccessCardAction(
                        AccessCardActionType.CHECKING_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )

                    // Tells the caller that the request completed but no card is assigned.
                    accessCardCallback.onNoCardReceived()
                }
            },
            failure = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Check virtual card detail",
                    it.error ?: "",
                    KibanaMessage("Check access card from API failed | ${it.error}")
                )
                DralaniaAccess.logAccessCardAction(
                    AccessCardActionType.CHECKING_CARD,
                    AccessCardActionState.FINISH_FAILED
                )

                println("HID: httpResponseCode = ${it.httpResponseCode}")
                accessCardCallback.onConnectionError(it.httpResponseCode)
            },
            networkError = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Check virtual card detail",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage("${KibanaMessage.AccessNetworkError.message} | checkVirtualCardDetail request")
                )
                DralaniaAccess.logAccessCardAction(
                    AccessCardActionType.CHECKING_CARD,
                    AccessCardActionState.FINISH_FAILED
                )

                accessCardCallback.onConnectionError()
            }
        )
    }

    /**
     * Call API to generate a Salto binary key
     * @param binaryKeyCallback
     */
    @WorkerThread
    fun generateBinaryKey(binaryKeyCallback: BinaryKeyCallback) {
        // Handles the response like getBinaryKey, but logs failures with the
        // AccessFailedGenerateCardApiError prefix and records no access card action states.
        accessApi.generateSaltoBinaryKey().execute(
            success = { response, _ ->

                response.body()?.data?.binaryKey?.let {
                    // A blank key counts as missing, so "" or "   " leads to keyNotReceived rather
                    // than keyReceived.
                    if (it.isNotBlank()) {
                        // The log for a received key contains only response.message(), never the
                        // key value.
                        DralaniaAccess.logAction(
                            SaltoAccessManager.cardProvider,
                            LogLevel.INFO,
                            "Generate binary key",
                            response.message(),
                            KibanaMessage("Binary key received")
                        )

                        // The whole data object is passed on, not just the key string; the let
                        // above ensured that body and data are non-null.
                        binaryKeyCallback.keyReceived(response.body()!!.data)
                    } else {
                        // Same log text as the null path below, so a blank key and a missing key
                        // look the same in the logs.
                        DralaniaAccess.logAction(
                            SaltoAccessManager.cardProvider,
                            LogLevel.ERROR,
                            "Generate binary key",
                            response.message(),
                            KibanaMessage("${KibanaMessage.AccessFailedGenerateCardApiError} | ${response.message()}")
                        )

                        // A blank key is reported as "not received", which is distinct from
                        // keyError for transport failures.
                        binaryKeyCallback.keyNotReceived()
                    }
                } ?: {
                    // This runs when body, data or binaryKey is null. The trailing () invokes the
                    // lambda; without it the lambda would be built but never run. The let branch
                    // always yields Unit from a callback and never null, so only one of the two
                    // paths fires.
                    DralaniaAccess.logAction(
                        SaltoAccessManager.cardProvider,
                        LogLevel.ERROR,
                        "Generate binary key",
                        response.message(),
                        KibanaMessage("${KibanaMessage.AccessFailedGenerateCardApiError} | ${response.message()}")
                    )

                    // This gives the caller the same signal as a blank key.
                    binaryKeyCallback.keyNotReceived()
                }()
            },
            failure = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Generate binary key",
                    it.error,
                    KibanaMessage("${KibanaMessage.AccessFailedGenerateCardApiError} | ${it.error}")
                )

                binaryKeyCallback.keyError()
            },
            networkError = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Generate binary key",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage("${KibanaMessage.AccessNetworkError.message} | generateBinaryKey request")
                )

                binaryKeyCallback.keyError()
            }
        )
    }

    /**
     * Call API to get the Salto binary key
     * @param binaryKeyCallback
     */
    @WorkerThread
    fun getBinaryKey(binaryKeyCallback: BinaryKeyCallback) {
        // Fetches an existing key instead of generating one. Failure and network errors both map
        // to keyError.
        accessApi.getSaltoBinaryKey().execute(
            success = { response, _ ->

                response.body()?.data?.binaryKey?.let {
                    // As in generateBinaryKey, a whitespace-only or empty key is rejected here.
                    if (it.isNotBlank()) {
                        // The success log reuses the access-card message text even though this
                        // request fetches a binary key.
                        DralaniaAccess.logAction(
                            SaltoAccessManager.cardProvider,
                            LogLevel.INFO,
                            "Get binary key",
                            response.message(),
                            KibanaMessage("Get access card from API success")
                        )

                        // The let above guarantees body and data are non-null, so the assertion
                        // cannot throw here.
                        binaryKeyCallback.keyReceived(response.body()!!.data)
                    } else {
                        // This is the blank-key branch; the null-chain path below logs the
                        // identical message.
                        DralaniaAccess.logAction(
                            SaltoAccessManager.cardProvider,
                            LogLevel.ERROR,
                            "Get binary key",
                            response.message(),
                            KibanaMessage("Get not access card from API | ${response.message()}")
                        )

                        // The caller cannot tell a blank key from a missing one; both arrive as
                        // keyNotReceived.
                        binaryKeyCallback.keyNotReceived()
                    }
                } ?: {
                    // Reached when body, data or binaryKey is null, and invoked immediately by the
                    // trailing ().
                    DralaniaAccess.logAction(
                        SaltoAccessManager.cardProvider,
                        LogLevel.ERROR,
                        "Get binary key",
                        response.message(),
                        KibanaMessage("Get not access card from API | ${response.message()}")
                    )

                    // Only one of keyReceived or keyNotReceived fires per success response.
                    binaryKeyCallback.keyNotReceived()
                }()
            },
            failure = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Get binary key",
                    it.error,
                    KibanaMessage("Could not get access card from API | ${it.error}")
                )

                binaryKeyCallback.keyError()
            },
            networkError = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Get binary key",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage("${KibanaMessage.AccessNetworkError.message} | getBinaryKey request")
                )

                binaryKeyCallback.keyError()
            }
        )
    }

    /**
     * Call API to get the virtual card number of the user
     * @param virtualCardNumberCallback
     */
    @WorkerThread
    fun getVirtualCardNumberAPI(
        virtualCardNumberCallback: VirtualCardNumberCallback
    ) {
        // START for GET_VIRTUAL_CARD is paired with one FINISH state in whichever branch runs.
        DralaniaAccess.logAccessCardAction(
            AccessCardActionType.GET_VIRTUAL_CARD,
            AccessCardActionState.START
        )

        // Failure and network errors both call onConnectionError with no HTTP code, unlike
        // checkVirtualCardDetailAPI.
        accessApi.getVirtualCardNumberOfUser().execute(
            success = { response, _ ->

                if (response.body()?.success == true && response.body()?.virtual_card_number?.isNotBlank() == true) {

                    // This runs only when success is true and the number is non-blank. For
                    // example, success = false, a null number, or "" sends the response to the
                    // else branch. The full card number is written into the log message.
                    DralaniaAccess.logAction(
                        SaltoAccessManager.cardProvider,
                        LogLevel.INFO,
                        "Get virtual card number",
                        "Virtual card number: ${response.body()?.virtual_card_number}",
                        KibanaMessage("Get access card from API success")
                    )
                    // A found number closes GET_VIRTUAL_CARD as FINISH_SUCCESS.
                    DralaniaAccess.logAccessCardAction(
                        AccessCardActionType.GET_VIRTUAL_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )

                    // Both assertions hold because isNotBlank() == true can only be true for a
                    // non-null body and a non-null number.
                    virtualCardNumberCallback.onCardNumberReceived(response.body()!!.virtual_card_number!!)
                } else {

                    // An unsuccessful flag or a blank number is logged with response.message(),
                    // since the body gave nothing usable.
                    DralaniaAccess.logAction(
                        SaltoAccessManager.cardProvider,
                        LogLevel.ERROR,
                        "Get virtual card number",
                        response.message(),
                        KibanaMessage("Get not access card from API | ${response.message()}")
                    )

                    // As in checkVirtualCardDetailAPI, a missing number still finishes the action
                    // as FINISH_SUCCESS.
                    DralaniaAccess.logAccessCardAction(
                        AccessCardActionType.GET_VIRTUAL_CARD,
                        AccessCardActionState.FINISH_SUCCESS
                    )

                    // This reports that the server answered but holds no card number for the user.
                    virtualCardNumberCallback.onNoCardNumberOnServer()
                }
            },
            failure = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Get virtual card number",
                    it.error ?: "",
                    KibanaMessage("Could not get access card from API | ${it.error}")
                )
                DralaniaAccess.logAccessCardAction(
                    AccessCardActionType.GET_VIRTUAL_CARD,
                    AccessCardActionState.FINISH_FAILED
                )

                virtualCardNumberCallback.onConnectionError()
            },
            networkError = {

                DralaniaAccess.logAction(
                    SaltoAccessManager.cardProvider,
                    LogLevel.ERROR,
                    "Get virtual card number",
                    KibanaMessage.AccessNetworkError.message,
                    KibanaMessage("${KibanaMessage.AccessNetworkError.message} | getVirtualCardNumber request")
                )
                DralaniaAccess.logAccessCardAction(
                    AccessCardActionType.GET_VIRTUAL_CARD,
                    AccessCardActionState.FINISH_FAILED
                )

                virtualCardNumberCallback.onConnectionError()
            }
        )
    }

    /**
     * Receives the three possible outcomes of generateBinaryKey and getBinaryKey; each call to
     * those methods fires exactly one of these.
     */
    interface BinaryKeyCallback {
        /**
         * Receives the response's data object once its binaryKey is known to be non-null and
         * non-blank.
         */
        fun keyReceived(binaryKey: BinaryKeyJson)

        /**
         * Called when the request succeeded but the body, data or key was null or blank.
         */
        fun keyNotReceived()

        /**
         * Called for both API failure and network error responses, so the caller cannot tell those
         * two apart.
         */
        fun keyError()
    }
}
