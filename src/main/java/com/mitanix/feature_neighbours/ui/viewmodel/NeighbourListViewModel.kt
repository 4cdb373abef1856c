/*
 * Backs the neighbour company list screen for one location, whose id comes from the fragment
 * arguments. A company list repository for that location is created through Koin and supplied to
 * the base list view model, along with the analytics names overridden here. A card tap first logs
 * an analytics event and then navigates to the detail screen.
 */
package com.mitanix.feature_neighbours.ui.viewmodel

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.entity.Company
import com.mitanix.baseapp.ui.viewmodel.BaseSwpListFragmentViewModel
import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import com.mitanix.feature_neighbours.ui.NeighboursNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NeighbourListViewModel(
    override val arguments: Bundle?
) : BaseSwpListFragmentViewModel<NeighboursCompaniesListRepository>() {
    override val analyticsEventName = "ContentEvents"
    override val analyticsContext = "neighbour"
    override val actionNameRefreshSwiped = "RefreshSwiped"
    override val actionNameLoadMore = "MoreLoad"
    /**
     * A null bundle or a missing key both give 0, because Bundle.getLong returns 0 when the key is
     * absent.
     */
    val locationId: Long = arguments?.getLong("locationId") ?: 0L

    private val navigatorLazy: Lazy<NeighboursNavigator> = inject()
    private val navigator: NeighboursNavigator get() = navigatorLazy.value

    /**
     * Koin receives locationId and false as parameters when the repository is first read, so each
     * location gets its own repository.
     */
    private val listRepositoryLazy: Lazy<NeighboursCompaniesListRepository> =
        inject { parametersOf(locationId, false) }
    override val listRepository: NeighboursCompaniesListRepository get() = listRepositoryLazy.value

    fun onItemClick(
        company: Company,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    ) {
        // The company id is sent as a string item id, and it is logged before navigation starts.
        sendAnalytics(
            actionName = "CardTap",
            actionContextName = "neighbour",
            itemId = company.id.toString()
        )
        // The list name, position and navigator extras are passed through unchanged.
        navigator.actionFromNeighbourListsToNeighbourDetail(
            company.id,
            locationId,
            listName,
            position,
            extras
        )
    }
}
