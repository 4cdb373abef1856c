/*
 * Creates a NeighbourListsViewModel that needs no arguments, as a function of scope and definition
 * parameters.
 */
package com.mitanix.swp.di.ui

import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourListsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NeighbourListsViewModelFactory : Function2<Scope, DefinitionParameters, NeighbourListsViewModel> {
    companion object {
        /**
         * One shared instance serves every use, since invoke keeps no state.
         */
        val factory = NeighbourListsViewModelFactory()
    }

    /**
     * Both arguments go unused; each call builds a new view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighbourListsViewModel =
        NeighbourListsViewModel()
}
