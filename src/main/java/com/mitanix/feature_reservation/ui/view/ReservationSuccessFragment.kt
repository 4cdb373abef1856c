/*
 * Shows the reservation success screen. Whenever the view model emits an add-to-calendar event,
 * that value is passed straight to startActivity.
 */
package com.mitanix.feature_reservation.ui.view

import android.os.Bundle
import android.view.View
import com.mitanix.baseapp.ui.view.fragment.BaseSwpFragment
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.databinding.ReservationSuccessFragmentBinding
import com.mitanix.feature_reservation.ui.viewmodel.ReservationSuccessViewModel

class ReservationSuccessFragment :
    BaseSwpFragment<ReservationSuccessFragmentBinding, ReservationSuccessViewModel>(
        classType = ReservationSuccessViewModel::class, layoutId = R.layout.reservation_success_fragment
    ) {

    private val screenName = "Reservation_ReservationSuccess"
    override val analyticsScreenName = screenName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, so events stop reaching
        // it once the view is destroyed.
        viewModel.addToCalendarEvent.observe(viewLifecycleOwner) {
            startActivity(it)
        }
    }
}
