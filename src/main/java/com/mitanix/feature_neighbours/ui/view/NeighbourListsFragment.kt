/*
 * Hosts a tabbed pager of neighbour lists, with placeholder skeletons covering the tab strip and
 * the pager until the view model first delivers its tab list. Each skeleton getter builds, shows
 * and caches a skeleton on first access, then returns the cached one. onDestroyView clears both
 * caches. updateTabs hides both skeletons, collapses the tab strip when there are no tabs, and
 * hands the list to the pager adapter.
 */
package com.mitanix.feature_neighbours.ui.view

import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.tabs.TabLayout
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.databinding.BaseListsFragmentBinding
import com.mitanix.baseapp.ui.view.fragment.BaseSwpViewPagerFragment
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.ui.adapter.NeighbourListPagerAdapter
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel

class NeighbourListsFragment : BaseSwpViewPagerFragment<BaseListsFragmentBinding, NeighbourListsViewModel>(
    NeighbourListsViewModel::class, R.layout.base_lists_fragment
) {
    override val analyticsScreenName: String = "Neighbours_NeighboursList"
    override val toolbarTitleResId: Int = R.string.neighbours_label_neighbours

    override var offscreenPageAmount = 2

    override val pagerAdapter: NeighbourListPagerAdapter by lazy { NeighbourListPagerAdapter(childFragmentManager) }
    override val tabLayout: TabLayout get() = binding.tabLayout
    override val viewPager: ViewPager get() = binding.viewPager

    /**
     * Cached skeletons. While a field is null, the next getter access binds a new skeleton to the
     * current binding's views.
     */
    private var viewPagerSkeleton: ViewSkeletonScreen? = null
    private var tabLayoutSkeleton: ViewSkeletonScreen? = null

    private val skeletonViewViewPager: ViewSkeletonScreen
        get() = viewPagerSkeleton ?: Skeleton.bind(binding.viewPager)
            .load(R.layout.neighbour_lists_skeleton)
            .color(R.color.color_skeleton)
            .show()
            .also { viewPagerSkeleton = it }
    private val skeletonViewTabLayout: ViewSkeletonScreen
        get() = tabLayoutSkeleton ?: Skeleton.bind(binding.tabLayout)
            .load(R.layout.neighbour_tab_skeleton)
            .color(R.color.color_skeleton)
            .show()
            .also { tabLayoutSkeleton = it }

    override fun setupObservers() {
        // Both skeletons stay visible until the first tabs value arrives; the getters build and
        // show them on their first access for each view here, and onDestroyView drops them.
        skeletonViewViewPager.show()
        skeletonViewTabLayout.show()
        viewModel.tabs.observe(viewLifecycleOwner, ::updateTabs)
    }

    override fun onDestroyView() {
        // Cleared before super so a recreated view gets skeletons bound to its own views, not the
        // destroyed ones.
        viewPagerSkeleton = null
        tabLayoutSkeleton = null
        super.onDestroyView()
    }

    private fun updateTabs(data: List<Pair<Long, String>>?) {
        // If a cache is empty here, the getter first builds and shows a skeleton, which is then
        // hidden at once.
        skeletonViewViewPager.hide()
        skeletonViewTabLayout.hide()
        // Null or empty data hides the tab strip. For example, an empty list gives gone and a
        // single entry gives visible.
        binding.tabLayout.setVisibleOrGone(data.isNullOrEmpty().not())
        (viewPager.adapter as NeighbourListPagerAdapter).data = data
    }
}
