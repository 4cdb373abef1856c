/*
 * Supplies the base list view model with the canteen repository and analytics names, and handles a
 * card tap by sending an analytics event and then asking the navigator to open that canteen's
 * detail.
 */
package com.mitanix.feature_canteen.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_canteen.data.repository.CanteenListRepository
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.feature_canteen.ui.CanteenNavigator
import org.koin.core.component.inject

class CanteenListViewModel() : BaseSwpListFragmentViewModel<CanteenListRepository>() {
    /**
     * These override the base class's analytics names; onItemClick passes its own context string,
     * which holds the same value as analyticsContext.
     */
    override val analyticsEventName: String = "ContentEvents"
    override val analyticsContext: String = "restaurant"
    override val actionNameRefreshSwiped: String = "RefreshSwiped"
    override val actionNameLoadMore: String = "MoreLoad"

    private val navigator: CanteenNavigator by inject()
    /**
     * Koin resolves this lazily on first access, as it does the navigator.
     */
    override val listRepository: CanteenListRepository by inject()

    fun onItemClick(
        canteen: Canteen,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // Analytics is sent before navigating, with the canteen id converted to a string item id.
        sendAnalytics(
            itemId = canteen.id.toString(),
            actionName = "CardTap",
            actionContextName = "restaurant"
        )
        // The list name, position and extras pass through unchanged, and extras may be null.
        navigator.actionFromCanteenListToCanteenDetail(canteen.id, listName, position, extras)
    }
}
