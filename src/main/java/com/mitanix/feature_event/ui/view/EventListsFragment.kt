/*
 * Hosts a tabbed pager of event lists. The view model's list of event list types is observed and
 * handed to the pager adapter. The tab strip is shown only when there is more than one type.
 */
package com.mitanix.feature_event.ui.view

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.databinding.BaseListsFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.component_event.domain.entity.EventListType
import com.mitanix.feature_event.R
import com.mitanix.feature_event.ui.adapter.EventListPagerAdapter
import com.mitanix.feature_event.ui.viewmodel.EventListsViewModel

class EventListsFragment: BaseSwpViewPagerFragment<BaseListsFragmentBinding, EventListsViewModel>(
    classType = EventListsViewModel::class,
    layoutId = R.layout.base_lists_fragment
) {
    override val analyticsScreenName: String? = null
    override val toolbarTitleResId = R.string.events_label_events
    override var offscreenPageAmount = 2
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.EVENT
    /**
     * Lazy so that requireContext() and childFragmentManager are read on first use, when the
     * fragment is attached. A plain initializer would run at construction, before attachment,
     * where requireContext() throws.
     */
    override val pagerAdapter: EventListPagerAdapter by lazy { EventListPagerAdapter(requireContext(), childFragmentManager) }
    override val viewPager: ViewPager
        get() = binding.viewPager
    override val tabLayout: TabLayout
        get() = binding.tabLayout

    override fun setupObservers() {
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        viewModel.getEventListTypes().observe(viewLifecycleOwner) { onEventListTypesChanged(it) }
    }

    private fun onEventListTypesChanged(eventListTypes: List<EventListType>) {
        (viewPager.adapter as EventListPagerAdapter).submitList(eventListTypes)
        // A list of size 1 hides the tabs so only the single page shows. With two or more types
        // the tabs are visible.
        tabLayout.setVisibleOrGone(eventListTypes.size > 1)
    }
}
