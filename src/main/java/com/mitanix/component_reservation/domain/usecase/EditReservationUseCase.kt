/*
 * Sends an edit of an existing reservation to the reservation API and reports the outcome to an
 * optional callback as one of four Result cases. Each outcome also records an analytics result
 * tagged with the product id. The body first checks the dates. It then builds a
 * ReservationRequestJson, serializes it with Gson and passes it to editReservation. Success,
 * server error and connection failure each map to their own Result. Blank dates stop the flow
 * before any network call.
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
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.inject

class EditReservationUseCase : BaseSwpSingleUseCase<EditReservationUseCase.Input, EditReservationUseCase.Result>() {

    override val analyticsEventName: String = "ContentEvents"

    override var analyticsActionName: String? = "EditReservationTap"

    sealed class Result {
        data class Success(val reservation: ReservationJson) : Result()

        data class ConnectionFailed(val nothing: Nothing? = null) : Result()

        data class FramesNotSelected(val nothing: Nothing? = null) : Result()

        data class Error(val exception: Exception) : Result()
    }

    val api: ReservationApi by inject()

    data class Input(
            val dateFrom: String,
            val dateTo: String,
            val productId: Long,
            val reservationId: Long,
            var additionalInfoText: String? = null,
            var fields: List<CreateEditReservationAddOnFieldJson>? = null) : Serializable

    /**
     * The callback is nullable and every branch invokes it with a safe call, so a null callback
     * still sends the request and analytics.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, callback ->
        if (input.dateFrom.isNotBlank() && input.dateTo.isNotBlank()) {

            // The reservation id is not part of this body; it goes to editReservation as a
            // separate first argument.
            val request = ReservationRequestJson(
                    input.dateFrom,
                    input.dateTo,
                    input.productId,
                    input.additionalInfoText,
                    input.fields)

            // serializeNulls keeps a missing additionalInfoText or fields in the JSON as explicit
            // null instead of omitting the key.
            api.editReservation(
                    input.reservationId,
                    GsonBuilder()
                            .serializeNulls()
                            .create()
                            .toJson(request)
                            .toRequestBody("application/json".toMediaTypeOrNull())
            ).execute(
                    success = { response -> response.body()?.let {
                        // When the response body is null, neither analytics nor the callback runs.
                        sendAnalytics(ActionResultType.SUCCESS, input.productId.toString())
                        callback?.invoke(Result.Success(it.reservation))
                    }},
                    error = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK, input.productId.toString())
                        callback?.invoke(Result.Error(Exception(it.user_message))) },
                    failure = {
                        sendAnalytics(ActionResultType.ERROR_NETWORK, input.productId.toString())
                        callback?.invoke(Result.ConnectionFailed())})

        } else {
            // For example, a dateTo of only spaces counts as blank, so no request is made.
            sendAnalytics(ActionResultType.ERROR_INVALID_FORM, input.productId.toString())
            callback?.invoke(Result.FramesNotSelected())
        }
    }
}
