/*
 * Gives the base toolbar list screen its analytics name, title resource and guide adapter, whose
 * item taps go to the view model's onClickGuideItem.
 */
package com.mitanix.feature_about.ui.view

import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_about.domain.entity.Guide
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.GuideListFragmentBinding
import com.mitanix.feature_about.ui.adapter.GuideListAdapter
import com.mitanix.feature_about.ui.viewmodel.GuideListViewModel

internal class GuideListFragment :
    BaseSwpListToolbarFragment<GuideListFragmentBinding, GuideListViewModel, Guide>(
        GuideListViewModel::class,
        R.layout.guide_list_fragment
    ) {

    override val analyticsScreenName: String = "About_Guides"
    override val toolbarTitleResId: Int = R.string.guide_label_guide
    /**
     * Created on first access and reused afterwards, and the listener reads viewModel only when an
     * item is tapped, not when the adapter is built.
     */
    override val listAdapter: BaseSwpDiffListAdapter<Guide> by lazy {
        GuideListAdapter().apply {
            // Each tap passes the guide, list name, position and transition extras straight to the view
            // model.
            setOnItemTranslateClickListener { guide, listName, position, extras ->
                viewModel.onClickGuideItem(guide, listName, position, extras)
            }
        }
    }
}
