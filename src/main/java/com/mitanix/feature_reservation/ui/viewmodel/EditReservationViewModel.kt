/*
 * Backs a screen that shows one existing reservation and lets the user delete or edit it. It reads
 * the item id, the reservation id and JSON-encoded frames from the fragment arguments. The item id
 * selects a product repository, whose entity LiveData is exposed as the product and as its
 * annotation rendered as markdown. Deletion runs a use case and then navigates or shows a snack.
 * Editing navigates to product detail. Resume and both actions hide the bottom sheet, and the
 * blocking progress follows both deletion and fetching.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class EditReservationViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    /**
     * Falls back to 0L when there are no arguments, and Bundle.getLong also returns 0 for an
     * absent key.
     */
    private var productReservationItemId: Long = arguments?.getLong("productReservationItemId") ?: 0L
    private var reservationId: Long = arguments?.getLong("reservationId") ?: 0L
    /**
     * Each string is parsed twice, first into JSON form and then into a domain frame, and the
     * result is sorted ascending by from; it is null when the array is absent.
     */
    val editReservationFrames: List<ReservationFrame>? = arguments?.getStringArray("reservationFramesJson")
        ?.map { jsonString ->
            ReservationFrameJsonMapper.fromJson(jsonString)
        }
        ?.map { json ->
            ReservationFrameMapper.fromJson(json)
        }
        ?.sortedBy { reservationFrame ->
            reservationFrame.from
        }

    private val navigator by inject<ReservationNavigator>()

    private val deleteReservationUseCase by inject<DeleteReservationUseCase>()

    /**
     * Resolved lazily with the item id read above and true as parameters, so
     * productReservationItemId must already be set when the initializers below first touch it.
     */
    private val reservationProductRepository: ReservationProductRepository by inject {
        parametersOf(productReservationItemId, true)
    }
    /**
     * This is the repository's own LiveData object, so values posted here also reach the
     * repository.
     */
    val productDetail: MutableLiveData<ReservationProduct> = reservationProductRepository.entity
    val productDetailAnnotation: LiveData<Spanned?> =
        Transformations.map(reservationProductRepository.entity) {
            // A null product or a null annotation maps to null instead of an empty span.
            it?.annotation?.let { annotation -> markdown.toMarkdown(annotation) }
        }

    override val analyticsEventName: String? get() = null

    init {
        // Blocking progress reflects both the delete in progress and the repository fetch.
        setBlockingProgressLiveData(
            deleteReservationUseCase.inProgress,
            reservationProductRepository.fetching
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refreshes on every resume and closes any bottom sheet left open.
        reservationProductRepository.autoRefresh()
        onHideBottomSheet()
    }

    fun onDeleteReservationClicked() {
        deleteReservationUseCase.launch(DeleteReservationUseCase.Input(reservationId)) {
            // Success leaves for My Reservations, and a connection failure shows a fixed string.
            // Other errors show a snack only when the exception carries a message.
            when (it) {
                is DeleteReservationUseCase.Result.Success ->
                    navigator.actionFromEditReservationToMyReservations()
                is DeleteReservationUseCase.Result.ConnectionFailed ->
                    showSnack(R.string.global_error_connectionError)
                is DeleteReservationUseCase.Result.Error -> it.exception.message?.let { message -> showSnack(message) }
            }
        }
        // Runs right after launching the delete, not after its result arrives.
        onHideBottomSheet()
    }

    fun onEditReservationClicked() {
        // Forwards the raw argument strings in their original order, not the parsed and sorted
        // frames.
        navigator.actionFromEditReservationToProductDetail(
            productReservationItemId,
            reservationId,
            arguments?.getStringArray("reservationFramesJson")
        )
        onHideBottomSheet()
    }
}
