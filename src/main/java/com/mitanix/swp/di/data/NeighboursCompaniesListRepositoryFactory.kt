package com.mitanix.swp.di.data

import com.mitanix.component_neighbours.data.repository.NeighboursCompaniesListRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unlike the other factories, the id here is an Int, not a Long. A Boolean follows at index 1, and
 * both are required.
 */
internal object NeighboursCompaniesListRepositoryFactory : (Scope, DefinitionParameters) -> NeighboursCompaniesListRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NeighboursCompaniesListRepository {
        // Passing a Long here fails the typed lookup.
        val id = parameters.elementAt<Int>(0, Int::class)
        val randomOrder = parameters.elementAt<Boolean>(1, Boolean::class)
        return NeighboursCompaniesListRepository(id, randomOrder)
    }
}
