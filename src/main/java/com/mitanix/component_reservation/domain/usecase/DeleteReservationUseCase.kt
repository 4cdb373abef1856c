/*
 * Deletes one reservation through the reservation API and passes the outcome to an optional
 * handler, sending an analytics event for each outcome. Before the delete request, the body
 * fetches the reservation's details from a repository resolved with the reservation id, so Success
 * can carry what was removed. The three callbacks given to execute produce Success, Error and
 * ConnectionFailed in that order.
 */
package com.mitanix.component_reservation.domain.usecase

import com.mitanix.baseapp.data.extension.execute
import com.mitanix.baseapp.domain.analytics.ActionResultType
import com.mitanix.baseapp.domain.usecase.BaseSwpSingleUseCase
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.repository.MyReservationDetailRepository
import com.mitanix.component_reservation.domain.entity.Reservation
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DeleteReservationUseCase: BaseSwpSingleUseCase<DeleteReservationUseCase.Input, DeleteReservationUseCase.Result>() {

    override var analyticsActionName: String? = "DeleteReservationTap"
    override val analyticsEventName = "ContentEvents"

    data class Input(
        val reservationId: Long
    )

    sealed class Result {
        data class Success(val deletedReservation: Reservation? = null): Result()
        /**
         * Nothing? can only hold null, so this result carries no data.
         */
        data class ConnectionFailed(val nothing: Nothing? = null): Result()
        data class Error(val exception: Exception): Result()
    }

    val api: ReservationApi by inject()

    /**
     * A new repository is resolved on each call, and fetch runs before the delete request, while
     * the reservation still exists.
     */
    override val body: (Input, ((Result) -> Unit)?) -> Unit = { input, resultHandler ->
        val myReservationDetailRepository: MyReservationDetailRepository = get { parametersOf(input.reservationId) }
        val deletedReservation = myReservationDetailRepository.fetch()

        api.deleteReservation(input.reservationId).execute(
            { // success
                sendAnalytics(ActionResultType.SUCCESS, input.reservationId.toString())
                resultHandler?.invoke(Result.Success(deletedReservation))
            },
            {
                // The failure's user_message becomes the Error exception's message, but analytics
                // logs ERROR_NETWORK, the same type as a connection failure.
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.reservationId.toString())
                resultHandler?.invoke(Result.Error(Exception(it.user_message)))
            },
            {
                sendAnalytics(ActionResultType.ERROR_NETWORK, input.reservationId.toString())
                resultHandler?.invoke(Result.ConnectionFailed())
            }
        )
    }

}
