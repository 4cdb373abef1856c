/*
 * Shows the signed-in user's reservations in a list and sends the user to the screens for creating
 * or editing one. Loading and refreshing pages come from the base list view model, which gets the
 * injected MyReservationListRepository and the analytics names set here. A card tap first sends a
 * "CardTap" event. It then passes the product id, the reservation id and the frames, as an array
 * of JSON strings, to the edit screen through ProfileNavigator.
 */
package com.mitanix.feature_profile.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.data.repository.MyReservationListRepository
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.feature_profile.ui.ProfileNavigator
import org.koin.core.component.inject

class MyReservationListViewModel : BaseSwpListFragmentViewModel<MyReservationListRepository>() {
    override val analyticsEventName: String = "ContentEvents"
    override val analyticsContext: String = "reservation"
    override val listRepository: MyReservationListRepository by inject()
    private val navigator: ProfileNavigator by inject()

    /**
     * Load-more gets no action name, while swipe-to-refresh gets "RefreshSwiped".
     */
    override val actionNameLoadMore: String? = null
    override val actionNameRefreshSwiped: String = "RefreshSwiped"

    fun onCreateReservationClicked() {
        navigator.actionFromMyReservationListProductList()
    }

    fun onItemClick(
            reservation: Reservation,
            listName: String?,
            position: Int,
            extras: FragmentNavigator.Extras?
    ) {
        sendAnalytics(
                itemId = reservation.reservationsProduct?.id?.toString(),
                actionName = "CardTap",
                actionContextName = "reservation"
        )

        // A reservation with no product still navigates, with product id 0.
        val productUuid = reservation.reservationsProduct?.id ?: 0L
        val reservationId = reservation.id
        // Frames go through two mappers in turn, ReservationFrameMapper and then
        // ReservationFrameJsonMapper, and keep their order; no frames gives an empty array.
        val itemList = reservation.reservationsFrames.map { ReservationFrameMapper.toJson(it) }
        val reservationsFrames =
                itemList.map { ReservationFrameJsonMapper.toJson(it) }.toTypedArray()

        navigator.actionFromMyReservationListToEditReservation(
                productUuid = productUuid,
                reservationId = reservationId,
                reservationsFramesJson = reservationsFrames,
                listName = listName,
                listPosition = position,
                extras = extras
        )
    }
}
