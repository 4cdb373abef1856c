/*
 * Builds a new NeighboursLocationListRepository for a Koin definition each time it is invoked,
 * without reading any parameters.
 */
package com.mitanix.swp.di.data

import com.mitanix.feature_neighbours.data.NeighboursLocationListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class NeighboursLocationListRepositoryDefinition : Function2<Scope, DefinitionParameters, NeighboursLocationListRepository> {

    companion object {
        /**
         * Kept as one shared instance, because the factory holds no state.
         */
        val instance = NeighboursLocationListRepositoryDefinition()
    }

    override fun invoke(scope: Scope, params: DefinitionParameters): NeighboursLocationListRepository {
        return NeighboursLocationListRepository()
    }
}
