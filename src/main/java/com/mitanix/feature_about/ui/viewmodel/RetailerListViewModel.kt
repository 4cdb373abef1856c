/*
 * Gives a paged, swipe-refreshable list of places to the base list view model, which receives the
 * Koin-injected PlacesRepository as listRepository and the analytics event, context and action
 * names from the companion constants. Tapping an item sends the place to the detail screen through
 * the injected navigator.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

internal class RetailerListViewModel : BaseSwpListFragmentViewModel<PlacesRepository>() {
    private val navigator: AboutNavigator by inject()
    private val placesRepository: PlacesRepository by inject()

    override val analyticsEventName get() = eventName
    override val analyticsContext get() = contextName
    override val actionNameRefreshSwiped get() = refreshSwipedActionName
    override val actionNameLoadMore get() = loadMoreActionName

    /**
     * This and the class's type parameter refer to the same repository; `by inject()` resolves it
     * lazily on first access.
     */
    override val listRepository: PlacesRepository get() = placesRepository

    /**
     * Only the place id, not the whole Place, is forwarded, together with the list name, position
     * and any shared-element transition extras.
     */
    fun onClickRetailerItem(place: Place, listName: String?, position: Int, extras: FragmentNavigator.Extras?) {
        navigator.actionFromRetailerListToRetailerDetail(place.id, listName, position, extras)
    }

    companion object {
        private const val eventName = "ContentEvents"
        private const val contextName = "places"
        private const val refreshSwipedActionName = "RefreshSwiped"
        private const val loadMoreActionName = "MoreLoad"
    }
}
