/*
 * Drives the reservation product list, which is paged through the inherited list base with its own
 * analytics names. It exposes the app state and a flag saying whether the signed-in user may
 * reserve. Each click handler first sends an analytics action and then navigates to sign-in,
 * sign-up or product detail.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_reservation.data.repository.ReservationProductListRepository
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.ui.ReservationNavigator
import org.koin.core.component.inject

class ProductListViewModel :
    BaseSwpListFragmentViewModel<ReservationProductListRepository>() {

    /**
     * Event, context, refresh and load-more names override base-class members used for this list's
     * analytics.
     */
    override val analyticsEventName = "ContentEvents"
    override val analyticsContext: String = "reservation"
    override val actionNameRefreshSwiped: String = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"

    private val navigator by inject<ReservationNavigator>()

    override val listRepository: ReservationProductListRepository by inject()
    private val appStateRepository: AppStateRepository by inject()

    private val signedInUserRepository: SignedInUserRepository by inject()

    /**
     * This is the same LiveData object the app state repository holds.
     */
    val appState: MutableLiveData<AppState> = appStateRepository.entity
    /**
     * Read once at construction from the current value, so later sign-in or permission changes do
     * not update it; it is false when no user or permissions are loaded.
     */
    val userReservationsPermission: Boolean =
        signedInUserRepository.entity.value?.permissions?.reservationsAccess ?: false

    fun onClickLogInNow() {
        sendAnalytics(
            actionName = "LoginTap"
        )
        navigator.actionFromProductListToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(
            actionName = "VerifyTap"
        )
        navigator.actionFromProductListToSignUp()
    }

    /**
     * listName and position only go to navigation, while analytics receives just the product id as
     * a string.
     */
    fun onItemClick(
        reservationProduct: ReservationProduct,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        sendAnalytics(
            itemId = reservationProduct.id.toString(),
            actionName = "CardTap"
        )
        navigator.actionFromProductListToProductDetail(
            reservationProduct.id,
            listName,
            position,
            extras
        )
    }
}
