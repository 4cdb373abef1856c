/*
 * Validates a reservation's date range, posts it as JSON to the reservation API, and reports the
 * outcome through a Result callback, logging an analytics action on every path. The body lambda
 * holds all the logic. Blank dates return FramesNotSelected without any network call. Otherwise
 * the request is serialized with Gson, and the execute extension routes the response into success,
 * error or failure branches. Each branch sends analytics with the product id as item id before
 * invoking the callback.
 */
package com.mitanix.component_reservation.domain.usecase

import com.google.gson.GsonBuilder
import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.json.request.CreateEditReservationAddOnFieldJson
import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.inject
import java.io.Serializable

class CreateReservationUseCase :
    BaseSwpSingleUseCase<CreateReservationUseCase.Input, CreateReservationUseCase.Result>() {

    /**
     * Each Result variant matches one branch in body. ConnectionFailed and FramesNotSelected carry
     * no data; their nullable Nothing parameter exists only because a Kotlin data class needs at
     * least one property.
     */
    sealed class Result {
        data class Success(val reservation: ReservationJson) : Result()
        data class ConnectionFailed(val nothing: Nothing? = null) : Result()
        data class FramesNotSelected(val nothing: Nothing? = null) : Result()
        data class Error(val exception: Exception) : Result()
    }

    override val body: (Input, ((Result) -> Unit)?) -> Unit =
        { input: Input, result: ((Result) -> Unit)? ->
            when (input.dateFrom.isNotBlank() && input.dateTo.isNotBlank()) {
                true -> {
                    val request = ReservationRequestJson(
                        date_from = input.dateFrom,
                        date_to = input.dateTo,
                        reservations_product_id = input.productId,
                        additional_info_text = input.additionalInfoText,
                        fields = input.fields
                    )

                    // serializeNulls makes Gson write unset optional fields such as
                    // additional_info_text and fields as explicit nulls instead of omitting them.
                    // An error response becomes Error, with the server's user_message wrapped in
                    // an Exception. A transport failure becomes ConnectionFailed. Both log
                    // ERROR_NETWORK.
                    api.createReservation(
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                            .toJson(request)
                            .toRequestBody("application/json".toMediaTypeOrNull())
                    ).execute(
                        success = { response ->
                            response.body()?.let {
                                // Runs only for a non-null body. A successful response with an
                                // empty body sends no analytics and never invokes the callback.
                                sendAnalytics(
                                    actionResultType = ActionResultType.SUCCESS,
                                    itemId = input.productId.toString()
                                )
                                result?.invoke(Result.Success(reservation = it.reservation))
                            }
                        },
                        error = {
                            sendAnalytics(
                                actionResultType = ActionResultType.ERROR_NETWORK,
                                itemId = input.productId.toString()
                            )
                            result?.invoke(Result.Error(exception = Exception(it.user_message)))
                        },
                        failure = {
                            sendAnalytics(
                                actionResultType = ActionResultType.ERROR_NETWORK,
                                itemId = input.productId.toString()
                            )
                            result?.invoke(Result.ConnectionFailed())
                        }
                    )
                }

                false -> {
                    // Records ERROR_INVALID_FORM, the only outcome reached without calling the
                    // API.
                    sendAnalytics(
                        actionResultType = ActionResultType.ERROR_INVALID_FORM,
                        itemId = input.productId.toString()
                    )
                    result?.invoke(Result.FramesNotSelected())
                }
            }
        }

    override val analyticsEventName: String = "ContentEvents"

    override var analyticsActionName: String? = "CreateReservationAction"

    /**
     * Koin's inject is lazy, so the ReservationApi is resolved on first use inside body, and a
     * Koin definition for it must exist by then.
     */
    val api: ReservationApi by inject()

    /**
     * additionalInfoText and fields default to null and are var, so they can be set after
     * construction. productId is sent both in the request and, converted with toString, as the
     * analytics item id.
     */
    data class Input(
        val dateFrom: String,
        val dateTo: String,
        val productId: Long,
        var additionalInfoText: String? = null,
        var fields: List<CreateEditReservationAddOnFieldJson>? = null
    ) : Serializable
}
