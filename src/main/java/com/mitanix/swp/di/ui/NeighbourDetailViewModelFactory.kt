/*
 * Turns the first definition parameter, read as an optional Bundle, into a new
 * NeighbourDetailViewModel, using the function shape of a container definition over scope and
 * parameters.
 */
package com.mitanix.swp.di.ui

import android.os.Bundle
import com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NeighbourDetailViewModelFactory : Function2<Scope, DefinitionParameters, NeighbourDetailViewModel> {
    companion object {
        val factory = NeighbourDetailViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighbourDetailViewModel {
        // Only index zero matters; the scope is unused and extra parameters are skipped.
        val args = parameters.elementAt<Bundle?>(0, Bundle::class)
        return NeighbourDetailViewModel(args)
    }
}
