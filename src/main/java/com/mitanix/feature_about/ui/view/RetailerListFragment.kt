/*
 * Shows a list of places under a toolbar whose title comes from a string resource. The list
 * adapter is created lazily on first access. Its item click listener hands every selection to the
 * view model, which decides what happens next.
 */
package com.mitanix.feature_about.ui.view

import com.mitanix.baseapp.ui.adapter.BaseSwpDiffListAdapter
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.R
import com.mitanix.feature_about.databinding.RetailerListFragmentBinding
import com.mitanix.feature_about.ui.adapter.RetailerListAdapter
import com.mitanix.feature_about.ui.viewmodel.RetailerListViewModel

internal class RetailerListFragment :
    BaseSwpListToolbarFragment<RetailerListFragmentBinding, RetailerListViewModel, Place>(
        RetailerListViewModel::class, R.layout.retailer_list_fragment
    ) {

    override val analyticsScreenName: String = "About_Places"

    override val toolbarTitleResId: Int = R.string.dashboard_label_retailers

    /**
     * Created once, on first access, and reused after that. The click listener calls into the view
     * model, which must therefore be available when an item is tapped.
     */
    override val listAdapter: BaseSwpDiffListAdapter<Place> by lazy {
        RetailerListAdapter().apply {
            // Place, list name, position and extras are passed through unchanged to the view model, which
            // decides what happens on selection.
            setOnItemTranslateClickListener { place, listName, position, extras ->
                viewModel.onClickRetailerItem(place, listName, position, extras)
            }
        }
    }
}
