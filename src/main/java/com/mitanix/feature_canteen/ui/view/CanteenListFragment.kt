/*
 * Configures a generic list-with-toolbar base fragment to show canteens: it supplies the view
 * model class, layout, analytics screen name, toolbar title and offline-screen padding. It also
 * supplies an adapter whose item clicks, with their transition data, are passed on to the view
 * model.
 */
package com.mitanix.feature_canteen.ui.view

import com.mitanix.baseapp.ui.view.fragment.BaseSwpListToolbarFragment
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.R
import com.mitanix.feature_canteen.databinding.CanteenListFragmentBinding
import com.mitanix.feature_canteen.ui.adapter.CanteenListAdapter
import com.mitanix.feature_canteen.ui.viewmodel.CanteenListViewModel

class CanteenListFragment : BaseSwpListToolbarFragment<CanteenListFragmentBinding, CanteenListViewModel, Canteen>(
    CanteenListViewModel::class,
    R.layout.canteen_list_fragment
) {
    override val analyticsScreenName: String = "Restaurants_RestaurantsList"

    override val toolbarTitleResId: Int = R.string.canteens_label_title

    override val showOfflineScreenBottomPadding = true
    /**
     * Built on first access; the click lambda reads viewModel only when an item is tapped.
     */
    override val listAdapter: CanteenListAdapter by lazy {
        CanteenListAdapter().apply {
            setOnItemTranslateClickListener { model, transition, id, extras ->
                viewModel.onItemClick(model, transition, id, extras)
            }
        }
    }
}
