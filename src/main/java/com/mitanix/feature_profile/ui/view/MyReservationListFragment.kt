/*
 * Shows the user's reservations in a list screen with an optional toolbar, and forwards item
 * clicks to the view model. Whether the toolbar shows comes from the "showToolbar" fragment
 * argument.
 */
package com.mitanix.feature_profile.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_reservation.domain.entity.Reservation
import com.mitanix.feature_profile.R
import com.mitanix.feature_profile.databinding.MyReservationListFragmentBinding
import com.mitanix.feature_profile.ui.adapter.MyReservationListAdapter
import com.mitanix.feature_profile.ui.viewmodel.MyReservationListViewModel

class MyReservationListFragment :
    BaseSwpListToolbarFragment<MyReservationListFragmentBinding, MyReservationListViewModel, Reservation>(
        MyReservationListViewModel::class,
        R.layout.my_reservation_list_fragment
    ) {

    /**
     * Shown by default, both when there are no arguments and when the key is absent.
     */
    private val toolbarVisibleLazy = lazy { arguments?.getBoolean("showToolbar", true) ?: true }

    /**
     * Lazy, so one adapter is built and reused. Its click listener passes item, view, position and
     * type to the view model unchanged.
     */
    private val listAdapterLazy = lazy {
        MyReservationListAdapter().apply {
            setOnItemTranslateClickListener { item, view, position, type ->
                viewModel.onItemClick(item, view, position, type)
            }
        }
    }

    override val analyticsScreenName: String?
        get() = null

    override val showToolbar: Boolean
        get() = toolbarVisibleLazy.value

    override val showOfflineScreenBottomPadding: Boolean
        get() = true

    override val toolbarTitleResId: Int
        get() = R.string.profile_label_myreservations

    override val listAdapter: MyReservationListAdapter
        get() = listAdapterLazy.value

}
