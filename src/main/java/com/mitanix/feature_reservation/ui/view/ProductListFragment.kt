/*
 * Shows the reservation product list by supplying the generic list toolbar fragment with a
 * ReservationProductListAdapter, a toolbar title, offline-screen settings and login and
 * verification callbacks. Each user action is forwarded to ProductListViewModel. Once the view
 * exists, the fragment observes the view model's app state and reports an analytics screen name
 * that depends on the user's auth state.
 */
package com.mitanix.feature_reservation.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_reservation.domain.entity.ReservationProduct
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.ProductListFragmentBinding
import com.mitanix.feature_reservation.ui.adapter.ReservationProductListAdapter
import com.mitanix.feature_reservation.ui.viewmodel.ProductListViewModel

class ProductListFragment :
    BaseSwpListToolbarFragment<ProductListFragmentBinding, ProductListViewModel, ReservationProduct>(
        classType = ProductListViewModel::class, layoutId = R.layout.product_list_fragment
    ) {

    /**
     * Kept separate so the same name is both the default analytics name and the one reported for
     * verified or signed-in users.
     */
    private val screenName = "Reservation_ItemsList"
    override val analyticsScreenName = screenName
    override val toolbarTitleResId: Int = R.string.reservation_label_title

    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ALL_TYPE_OF_SCREENS
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.RESERVATION

    override val onLoginClickedCallback: () -> Unit = {
        viewModel.onClickLogInNow()
    }
    override val onRequestVerificationClickedCallback: () -> Unit = {
        viewModel.onClickRequestVerification()
    }

    /**
     * The adapter is built once, on first access, and its translate-click listener passes the
     * model, label, position and translate layout unchanged to the view model.
     */
    private val listAdapterLazy = lazy {
        ReservationProductListAdapter().apply {
            setOnItemTranslateClickListener { model, label, position, translateLayout ->
                viewModel.onItemClick(model, label, position, translateLayout)
            }
        }
    }
    override val listAdapter by listAdapterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    /**
     * with(viewModel) lets appState and the handlers inside resolve against the view model.
     */
    private fun setupObservers() = with(viewModel) {
        // Every app-state emission reports the screen again, so the analytics name follows auth
        // changes while the view is alive.
        appState.observe(viewLifecycleOwner) {
            firebaseAnalytics.setCurrentScreen(
                requireActivity(), when (it.authState) {
                    AuthState.DEFAULT, AuthState.ANONYMOUS -> "Reservation_NotLoggedIn"
                    AuthState.MANUAL_VERIFICATION_WAITING, AuthState.NOT_VERIFIED, AuthState.MANUAL_VERIFICATION_REQUIRED -> "Reservation_NotVerified"
                    AuthState.VERIFIED, AuthState.SIGNED_IN -> screenName
                }, null
            )
        }
    }
}
