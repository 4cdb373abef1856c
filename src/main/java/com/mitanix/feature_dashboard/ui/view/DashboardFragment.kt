/*
 * Binds the header's title, image and taps and the salutation from the observed dashboard, and
 * shows a one-page pager for the chosen dashboard type. The view model supplies the building data
 * and handles the taps. A cancel requested through the arguments runs once per fresh creation and
 * reports its outcome in a snackbar.
 */
package com.mitanix.feature_dashboard.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.analytics.DashboardScreen
import com.mitanix.feature_dashboard.databinding.DashboardFragmentBinding
import com.mitanix.feature_dashboard.domain.entity.Dashboard
import com.mitanix.feature_dashboard.ui.adapter.DashboardPagerAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.DashboardViewModel

/**
 * The graph's start destination: the building header with the salutation, the access card when
 * it sits above the dashboard, and the dashboard of the "dashboardType" argument (MAINBOARD when
 * absent) in a pager. A "cancelReservationId" argument (from the reservation notification) asks
 * once to cancel that reservation.
 */
class DashboardFragment : BaseSwpViewPagerFragment<DashboardFragmentBinding, DashboardViewModel>(
    DashboardViewModel::class, R.layout.dashboard_fragment
) {

    override val analyticsScreenName: String = DashboardScreen.SCREEN_DASHBOARD

    override val showBackButton: Boolean = false

    override var offscreenPageAmount: Int = 1

    // The dashboard page has no tabs.
    override val tabLayout: TabLayout?
        get() = null

    override val viewPager: ViewPager?
        get() = view?.findViewById<View>(R.id.viewPagerDashboard) as? ViewPager

    /**
     * Falls back to MAINBOARD when the argument is missing or is not a DashboardType.
     */
    private val dashboardType: DashboardType
        get() = arguments?.getSerializable("dashboardType") as? DashboardType ?: DashboardType.MAINBOARD

    /**
     * Built on first use with requireContext, which throws if the fragment is not attached. The
     * adapter gets a list holding exactly one dashboard type.
     */
    override val pagerAdapter: DashboardPagerAdapter by lazy {
        DashboardPagerAdapter(requireContext(), childFragmentManager, listOf(dashboardType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!BuildingConfig.isSlGreenAppFamily()) {
            setupSwpDashboardToolbar()
        }

        // Header text and image are read once here, not observed, so they do not change while the
        // view lives.
        binding.collapsingToolbar.title = viewModel.buildingName
        binding.imgBuildingHeader.loadImage(thumbnailPattern = viewModel.buildingImageUrl)
        binding.imgBuildingHeader.setOnClickListener { viewModel.onAboutClick() }
        binding.txtWelcome.setOnClickListener { viewModel.onUserProfileClick() }

        // Asked only on the first creation; a restored view must not cancel again.
        if (savedInstanceState == null) cancelReservationFromArguments()
    }

    override fun setupObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the latest value when it is recreated.
        viewModel.dashboardItem.observe(viewLifecycleOwner) { onDashboardChanged(it) }
        // Keeps the mapped user live: the header and salutation taps act only once it has a value.
        viewModel.user.observe(viewLifecycleOwner) { }
    }

    private fun onDashboardChanged(dashboard: Dashboard?) {
        binding.txtWelcome.text = dashboard?.salutation
    }

    private fun cancelReservationFromArguments() {
        // The reservation notification's link carries the id in its intent's extras.
        val cancelReservationId = arguments?.let { DeepLink.getDeepLinkExtras(it) }?.get("cancelReservationId") as? Long ?: return
        // Removes the id from the deep-link intent kept in the arguments, so that intent no longer
        // asks for the cancel.
        arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.removeExtra("cancelReservationId")
        viewModel.cancelReservation(cancelReservationId) { reservationStart ->
            view?.post {
                val root = view ?: return@post
                // A returned start value fills in the success text; null means the cancel failed,
                // and the error text is shown.
                val message = reservationStart
                    ?.let { getString(R.string.dashboard_label_reservationCancelled, it) }
                    ?: getString(R.string.dashboard_error_reservationNotCancelled)
                Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
