/*
 * Produces a NeighbourListViewModel from an optional Bundle at position zero of the definition
 * parameters, as a function of scope and parameters.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NeighbourListViewModelFactory : Function2<Scope, DefinitionParameters, NeighbourListViewModel> {
    companion object {
        val factory = NeighbourListViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighbourListViewModel {
        // The Bundle is typed as nullable, and neither the scope nor later parameters are
        // consulted.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return NeighbourListViewModel(args)
    }
}
