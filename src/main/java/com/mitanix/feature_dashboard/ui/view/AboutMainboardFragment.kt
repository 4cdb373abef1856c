/*
 * Shows the About dashboard as tabs, fed by a pager adapter built from a list of dashboard types,
 * with no back button, no view pager and no observers.
 */
package com.mitanix.feature_dashboard.ui.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.domain.BuildingConfig
import com.mitanix.baseapp.domain.entity.DashboardType
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.databinding.DashboardFragmentBinding
import com.mitanix.feature_dashboard.ui.adapter.DashboardPagerAdapter
import com.mitanix.feature_dashboard.ui.viewmodel.AboutMainboardViewModel

class AboutMainboardFragment : BaseSwpViewPagerFragment<DashboardFragmentBinding, AboutMainboardViewModel>(
    classType = AboutMainboardViewModel::class,
    layoutId = R.layout.about_mainboard_fragment
) {

    override val toolbarTitleResId = R.string.dashboard_label_about
    override val analyticsScreenName: String = "Home"

    override var offscreenPageAmount: Int = 2

    /**
     * Looked up on each access; null before the view exists or if the found view is not a
     * TabLayout.
     */
    override val tabLayout: TabLayout?
        get() = view?.findViewById<View>(R.id.tabLayoutDashboard) as? TabLayout

    override val viewPager: ViewPager?
        get() = null

    override val pagerAdapter by lazy {
        // requireContext throws while the fragment is detached, so this must first be read after
        // attachment.
        DashboardPagerAdapter(requireContext(), childFragmentManager, dashboardFragmentList)
    }

    override fun setupObservers() {}

    override val showBackButton: Boolean = false

    /**
     * ABOUT is always the first tab; NEIGHBOURHOOD follows only when
     * BuildingConfig.isSlGreenAppFamily() returns true.
     */
    private val dashboardFragmentList by lazy {
        mutableListOf<DashboardType>().apply {
            add(DashboardType.ABOUT)
            if (BuildingConfig.isSlGreenAppFamily()) add(DashboardType.NEIGHBOURHOOD)
        }
    }
}
