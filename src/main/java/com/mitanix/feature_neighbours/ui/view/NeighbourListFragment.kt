/*
 * Shows a swipe-refresh list of Company entries for one location, with loading, offline handling
 * and binding left to the base list fragment. The adapter is built from the view model's
 * locationId and passes each item click, with its view id, position and transition extras, to the
 * view model. After the base class sets up the view, the list's top padding is replaced.
 */
package com.mitanix.feature_neighbours.ui.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.baseapp.ui.view.fragment.BaseSwpListFragment
import com.mitanix.baseapp.ui.view.view.OfflineScreenModuleType
import com.mitanix.baseapp.ui.view.view.OfflineScreenView
import com.mitanix.feature_neighbours.R
import com.mitanix.feature_neighbours.databinding.NeighbourListFragmentBinding
import com.mitanix.feature_neighbours.ui.adapter.NeighbourListAdapter
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel
import com.mitanix.baseapp.domain.entity.Company
import org.jetbrains.anko.dimen

class NeighbourListFragment : BaseSwpListFragment<NeighbourListFragmentBinding, NeighbourListViewModel, Company>(
    NeighbourListViewModel::class, R.layout.neighbour_list_fragment
) {

    override val analyticsScreenName: String? = null
    override val showOfflineScreenBottomPadding: Boolean = true
    override var offlineScreenType: OfflineScreenView.ScreenType? = OfflineScreenView.ScreenType.ONLY_OFFLINE_SCREEN
    override var offlineScreenModuleType: OfflineScreenModuleType? = OfflineScreenModuleType.EVENT

    /**
     * Lazy, so the view model is read on first access to the adapter rather than while the
     * fragment is being constructed.
     */
    override val listAdapter: NeighbourListAdapter by lazy {
        NeighbourListAdapter("${viewModel.locationId}").apply {
            setOnItemTranslateClickListener { entity: Company, viewId: String?, position: Int, extras: FragmentNavigator.Extras? ->
                viewModel.onItemClick(entity, viewId, position, extras)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the layout exists; the cast throws if there is no view or the view
        // with this id is not a RecyclerView.
        val recyclerView = this.view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        // Only the top edge changes, to the 16 dimension; left, right and bottom keep whatever
        // padding was already set.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            requireActivity().dimen(R.dimen.dimen_16),
            recyclerView.paddingRight,
            recyclerView.paddingBottom
        )
    }
}
