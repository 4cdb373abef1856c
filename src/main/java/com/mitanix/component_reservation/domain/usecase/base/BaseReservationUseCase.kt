/*
 * Checks the reservation date range, builds a request from it and passes it to the subclass's
 * performApiCall. A blank date skips the request and reports FramesNotSelected instead. Subclasses
 * choose the actual call and report Success, ConnectionFailed or Error through the same optional
 * callback.
 */
package com.mitanix.component_reservation.domain.usecase.base

import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.entity.ReservationJson
import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import org.koin.core.component.inject

abstract class BaseReservationUseCase : BaseSingleUseCase<BaseReservationUseCase.Input, BaseReservationUseCase.Result>() {
    data class Input(
            val dateFrom: String,
            val dateTo: String,
            val productId: Long
    )

    sealed class Result {
        data class Success(val reservation: ReservationJson): Result()
        data class ConnectionFailed(val nothing: Nothing? = null): Result()
        data class FramesNotSelected(val nothing: Nothing? = null): Result()
        data class Error(val exception: Exception): Result()
    }

    /**
     * Resolved lazily from Koin on first access, so a ReservationApi binding must be registered
     * before any subclass touches it.
     */
    val api: ReservationApi by inject()

    override val body: (input: Input, onResult: ((Result) -> Unit)?) -> Unit = { input, onResult ->
        if (input.dateFrom.isNotBlank() and input.dateTo.isNotBlank()) {
            val json = ReservationRequestJson(
                    input.dateFrom,
                    input.dateTo,
                    input.productId
            )
            performApiCall(json, onResult)
        } else {
            // With a null onResult the failure is silently dropped, just as a success would be.
            onResult?.invoke(Result.FramesNotSelected())
        }
    }

    abstract fun performApiCall(request: ReservationRequestJson, onResult: ((Result) -> Unit)?)
}
